/*
 * Maps each Unit open-register intent to a new OpenPurchaseRegisterStarted result.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object OpenPurchaseRegisterStartedMapper : Function<Unit, OpenPurchaseRegisterStarted> {

    override fun apply(p1: Unit): OpenPurchaseRegisterStarted {
        return OpenPurchaseRegisterStarted()
    }
}
