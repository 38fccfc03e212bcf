/*
 * Holds a new paypass together with its repeated confirmation in one request object.
 */
package ru.ralvodex.switips.data.network.models

data class SetupPaypassRequestNM(
    val paypass: String,
    val confirm_paypass: String
)
