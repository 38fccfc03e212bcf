/*
 * Screen event carrying the PurchaseRegisterResult of a manual registration.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult

data class ManualRegisterResultChange(val result: PurchaseRegisterResult) : ScreenEvent()
