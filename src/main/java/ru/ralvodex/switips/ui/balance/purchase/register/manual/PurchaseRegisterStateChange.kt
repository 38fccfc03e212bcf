/*
 * Screen event wrapping an LceStateGeneric typed by Unit and ManualRegisterError; equality
 * compares that state.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError

data class PurchaseRegisterStateChange(val state: LceStateGeneric<Unit, ManualRegisterError>) : ScreenEvent()
