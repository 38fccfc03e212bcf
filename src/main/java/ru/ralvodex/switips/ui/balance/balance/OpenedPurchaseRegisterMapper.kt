/*
 * Maps each Unit register-opened event to a new OpenedPurchaseRegister result.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object OpenedPurchaseRegisterMapper : Function<Unit, OpenedPurchaseRegister> {

    override fun apply(p1: Unit): OpenedPurchaseRegister {
        return OpenedPurchaseRegister()
    }
}
