/*
 * Maps every Unit it receives to a separate, newly created OpenPurchaseRegisterStarted instance.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents50 : io.reactivex.functions.Function<Unit, OpenPurchaseRegisterStarted> {
  override fun apply(t: Unit): OpenPurchaseRegisterStarted = OpenPurchaseRegisterStarted()
}
