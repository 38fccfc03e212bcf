/*
 * Pairs a password with its confirmation; both are non-null strings.
 */
package ru.ralvodex.switips.data.network.models

data class PasswordsNM(
    val password: String,

    val confirm_password: String
)
