/*
 * Holds a response whose data.set_payment_password object carries a nullable id; the wrapping
 * objects are non-nullable.
 */
package ru.ralvodex.switips.data.network.models.gql

data class SetupPaypassResponseNM(
    val data: SetupPaypassDataNM
) {
    data class SetupPaypassDataNM(
        val set_payment_password: SetPaymentPasswordNM
    ) {
        data class SetPaymentPasswordNM(
            val id: String?
        )
    }
}
