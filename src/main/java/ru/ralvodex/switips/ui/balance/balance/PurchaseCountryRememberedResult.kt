/*
 * Screen event whose only payload is the isRemembered Boolean flag.
 */
package ru.ralvodex.switips.ui.balance.balance

data class PurchaseCountryRememberedResult(
    val isRemembered: Boolean
) : ScreenEvent()
