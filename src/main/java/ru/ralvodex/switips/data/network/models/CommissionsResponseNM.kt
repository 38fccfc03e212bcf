/*
 * Models payment commissions with one nullable entry each for qiwi, card, yandexmoney and
 * ePayment.
 */
package ru.ralvodex.switips.data.network.models

data class CommissionsResponseNM(val PaymentCommissions: PaymentCommissionsResponseNM?) {
    data class PaymentCommissionsResponseNM(
        val qiwi: CommissionResponseNM?,
        val card: CommissionResponseNM?,
        val yandexmoney: CommissionResponseNM?,
        val ePayment: CommissionResponseNM?
    )
    /**
     * Commission and percent both arrive as nullable strings rather than numbers.
     */
    data class CommissionResponseNM(val commission: String?, val percent: String?)
}
