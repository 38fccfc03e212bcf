/*
 * Holds the login, the new password with its confirmation, and the verification code for a
 * password reset.
 */
package ru.ralvodex.switips.data.network.models

data class SetNewPasswordRequestNM(
    val login: String,
    val password: String,
    val confirm_password: String,
    val verification_code: String
)
