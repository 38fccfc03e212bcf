/*
 * Holds the SMS variant of the reset reply, where the reset_password_sms object carries a nullable
 * id and phone in place of an email.
 */
package ru.ralvodex.switips.data.network.models.gql

/**
 * Response data classes for GraphQL.
 */
data class RestorePasswordCodeSmsResponseNM(
    val data: RestorePasswordCodeSmsResetNM
) {
    data class RestorePasswordCodeSmsResetNM(
        val reset_password_sms: RestorePasswordCodeSmsDataNM
    ) {
        data class RestorePasswordCodeSmsDataNM(
            val id: String?,
            val phone: String?
        )
    }
}
