/*
 * Has the same nested shape as RestorePasswordCodeSmsResponseNM, but with its own nested classes,
 * so values of one type cannot be passed where the other is expected.
 */
package ru.ralvodex.switips.data.network.models.gql

data class SendRestorePasswordVerificationCodeSmsNM(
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
