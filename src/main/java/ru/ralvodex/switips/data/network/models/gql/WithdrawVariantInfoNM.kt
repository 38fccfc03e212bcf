/*
 * Nests an optional withdraw-variant list under data; either level may be null.
 */
package ru.ralvodex.switips.data.network.models.gql

data class WithdrawVariantInfoNM(
    val data: WithdrawVariantInfoNMData?
) {
    data class WithdrawVariantInfoNMData(
        val withdraw_variants: List<WithdrawVariantsNM>?
    )
}
