/*
 * Screen event wrapping one LceStateGeneric with Unit content and ManualRegisterError as its error
 * type, compared by value.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError

data class PurchaseRegisterStateChange(
        val state: LceStateGeneric<Unit, ManualRegisterError>
) : ScreenEvent()
