/*
 * Holds a response whose data.reset_password_sms object carries a nullable id and phone; only
 * these leaf fields may be null.
 */
package ru.ralvodex.switips.data.network.models.gql

data class SetNewPasswordSmsNM(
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
