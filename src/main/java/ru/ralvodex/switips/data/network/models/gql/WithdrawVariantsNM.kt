/*
 * Describes a withdraw variant, its currencies, and each currency's minimum amounts for classic,
 * silver and gold.
 */
package ru.ralvodex.switips.data.network.models.gql

data class WithdrawVariantsNM(
    val type: String,
    val name: String?,
    val logo: String?,
    val currencies: List<CurrenciesNM>
) {
    data class CurrenciesNM(
        val iso: String?,
        val name: String?,
        val add: Double?,
        val fee: Double?,
        val min_withdraw: MinWithdrawNM
    ) {
        /**
         * The object itself is required, but each tier's value may be null.
         */
        data class MinWithdrawNM(
            val classic: Double?,
            val silver: Double?,
            val gold: Double?
        )
    }
}
