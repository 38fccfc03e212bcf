/*
 * Bundles registration inputs, and every field defaults to null so callers set only the values
 * they have.
 */
package ru.ralvodex.switips.data.network.models.gql

data class Register(
    val email: String? = null,
    val login: String? = null,
    val invited_login: String? = null,
    val password: String? = null,
    val captcha: String? = null,
    val gender: String? = null,
    val register_country_id: Int? = null
)
