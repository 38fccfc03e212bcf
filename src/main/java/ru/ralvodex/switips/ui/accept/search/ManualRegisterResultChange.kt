/*
 * ScreenEvent wrapping one PurchaseRegisterResult, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.accept.search

import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult

data class ManualRegisterResultChange(val result: PurchaseRegisterResult): ScreenEvent()
