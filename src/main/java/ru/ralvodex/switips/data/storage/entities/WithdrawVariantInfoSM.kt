/*
 * Holds a withdrawal variant's name, logo, type and optional currency info list.
 */
package ru.ralvodex.switips.data.storage.entities

data class WithdrawVariantInfoSM(
    val name: String,
    val logo: String,
    val currencyInfo: List<CurrencyInfoSM>?,
    val type: String
)
