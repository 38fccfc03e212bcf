/*
 * Holds one balance record: every amount is a nullable string, plus the currency and the minimum
 * amount.
 */
package ru.ralvodex.switips.data.network.models

data class BalanceResponseNM(
    val available_balance: String?,
    val awaiting_balance: String?,
    val rejected_balance: String?,
    val approved_balance: String?,
    val currency: String?,
    val minimum_amount: String?
)
