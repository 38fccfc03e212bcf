/*
 * Screen event carrying an LceStateGeneric with Unit and String type arguments, compared by value.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class PurchaseCountryStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
