/*
 * Each Unit input yields a brand-new OpenChangePurchaseCountryStarted, since the input carries no
 * data.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents52 : io.reactivex.functions.Function<Unit, OpenChangePurchaseCountryStarted> {
  override fun apply(t: Unit): OpenChangePurchaseCountryStarted = OpenChangePurchaseCountryStarted()
}
