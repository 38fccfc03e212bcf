/*
 * Collects the sign-up fields, where only the inviting login is nullable and the agreement flag
 * and captcha are required.
 */
package ru.ralvodex.switips.data.network.models

data class SignUpRequestNM(
    val login: String,
    val email: String,
    val password: String,
    val invite_login: String?,
    val subscription_agreement: Boolean,
    val captcha: String
)
