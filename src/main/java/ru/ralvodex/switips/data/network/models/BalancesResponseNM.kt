/*
 * Groups balance records in two ways: as a nullable list, and as one nullable field for each
 * currency code.
 */
package ru.ralvodex.switips.data.network.models

data class BalancesResponseNM(
        val balances2: List<BalanceResponseNM>?,
        val RUB: BalanceResponseNM?,
        val BYN: BalanceResponseNM?,
        val EUR: BalanceResponseNM?,
        val USD: BalanceResponseNM?,
        val UAH: BalanceResponseNM?,
        val KZT: BalanceResponseNM?
)
