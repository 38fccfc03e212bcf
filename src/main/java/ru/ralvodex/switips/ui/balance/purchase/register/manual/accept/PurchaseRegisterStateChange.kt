/*
 * Screen event holding a non-null LceStateGeneric whose error type is ManualRegisterError.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError

data class PurchaseRegisterStateChange(val state: LceStateGeneric<Unit, ManualRegisterError>) : ScreenEvent()
