/*
 * Screen event that carries a purchase registration result as its only value.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo

import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult

data class ManualRegisterResultChange(val result: PurchaseRegisterResult) : ScreenEvent()
