/*
 * Maps each Unit change-country intent to a new OpenChangePurchaseCountryStarted result object.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object OpenChangePurchaseCountryStartedMapper : Function<Unit, OpenChangePurchaseCountryStarted> {

    override fun apply(p1: Unit): OpenChangePurchaseCountryStarted {
        return OpenChangePurchaseCountryStarted()
    }
}
