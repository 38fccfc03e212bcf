/*
 * Wraps a single password string, which cannot be null.
 */
package ru.ralvodex.switips.data.network.models

data class CheckPasswordNM(
    val password: String
)
