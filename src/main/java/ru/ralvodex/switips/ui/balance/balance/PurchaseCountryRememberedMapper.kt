/*
 * Wraps a boolean flag into a PurchaseCountryRememberedResult, passing the value through
 * unchanged.
 */
package ru.ralvodex.switips.ui.balance.balance

object PurchaseCountryRememberedMapper : (Boolean) -> PurchaseCountryRememberedResult {

    override fun invoke(p1: Boolean): PurchaseCountryRememberedResult {
        return PurchaseCountryRememberedResult(p1)
    }
}
