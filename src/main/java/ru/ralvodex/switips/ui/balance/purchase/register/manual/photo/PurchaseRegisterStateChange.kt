/*
 * Screen event that carries a new loading, content or error state of the manual purchase
 * registration, with Unit content and ManualRegisterError errors.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError

data class PurchaseRegisterStateChange(val state: LceStateGeneric<Unit, ManualRegisterError>) : ScreenEvent()
