/*
 * Sign-up input where inviteLogin is nullable and subscriptionAgreement is a required flag.
 */
package ru.ralvodex.switips.domain.entities.authentication

data class SignUpCredentials(
    val login: String,
    val email: String,
    val password: String,
    val inviteLogin: String?,
    val subscriptionAgreement: Boolean
)
