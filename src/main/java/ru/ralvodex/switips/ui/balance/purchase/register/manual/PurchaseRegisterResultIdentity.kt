/*
 * Identity mapping for RxJava: apply returns the very PurchaseRegisterResult it receives, so a
 * stream passes through map unchanged.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult

internal object PurchaseRegisterResultIdentity: Function<PurchaseRegisterResult, PurchaseRegisterResult> {
    override fun apply(state: PurchaseRegisterResult): PurchaseRegisterResult {
        return state
    }
}
