/*
 * Screen event carrying one purchase register result; data class equality compares that result.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult

data class ManualRegisterResultChange(val result: PurchaseRegisterResult) : ScreenEvent()
