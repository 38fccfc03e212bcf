/*
 * Models a GraphQL password-reset reply: non-null data wraps a reset_password object whose id and
 * email may each be null.
 */
package ru.ralvodex.switips.data.network.models.gql

data class RestorePasswordCodeResponseNM(
    val data: RestorePasswordCodeResetNM
) {
    data class RestorePasswordCodeResetNM(
        val reset_password: RestorePasswordCodeDataNM
    ) {
        data class RestorePasswordCodeDataNM(
            val id: String?,
            val email: String?
        )
    }
}
