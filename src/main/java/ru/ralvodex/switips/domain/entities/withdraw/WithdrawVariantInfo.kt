/*
 * Describes one withdrawal option. Name and logo are private and are read through getName and
 * getLogo.
 */
package ru.ralvodex.switips.domain.entities.withdraw

data class WithdrawVariantInfo(
    private val name: String,
    private val logo: String,
    val withdrawType: WithdrawType,
    val currency: CurrencyInfo?
) {
    fun getLogo() = logo
    fun getName() = name
}
