/*
 * A ScreenEvent subtype holding an LceStateGeneric with Unit content and String errors.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class PurchaseCountryStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
