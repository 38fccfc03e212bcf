/*
 * Result of a balance conversion: a status plus optional data giving the source and destination
 * amounts, the accounts and the rate.
 */
package ru.ralvodex.switips.data.network.models.v2

import java.math.BigDecimal

data class BalanceConvertResponseNM(
    val status: Int,
    val data: Data?,
){
    data class Data(
        val srcAmount: BigDecimal,
        val dstAmount: BigDecimal,
        val srcAccount: String,
        val dstAccount: String,
        val rate: BigDecimal,
        val onlyCalculation: Boolean?
    )
}
