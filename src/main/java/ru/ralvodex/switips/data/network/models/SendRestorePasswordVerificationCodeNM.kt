/*
 * Pairs a login with a verification_code, and both are required strings.
 */
package ru.ralvodex.switips.data.network.models

data class SendRestorePasswordVerificationCodeNM(val login: String, val verification_code: String)
