/*
 * Screen event holding one Boolean, isRemembered, so two events with the same flag compare equal.
 */
package ru.ralvodex.switips.ui.main

internal data class PurchaseCountryRememberedResult(val isRemembered: Boolean) : ScreenEvent()
