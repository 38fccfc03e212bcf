/*
 * Bundles phone, login, token and both password fields, all optional and defaulting to null.
 */
package ru.ralvodex.switips.data.network.models.gql

data class InputResetPassword(
    val phone: String? = null,
    val token: String? = null,
    val confirm_password: String? = null,
    val password: String? = null,
    val login: String? = null
)
