/*
 * Converts each Unit value into a fresh OpenedPurchaseRegister with no other effect.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents62 : io.reactivex.functions.Function<Unit, OpenedPurchaseRegister> {
  override fun apply(t: Unit): OpenedPurchaseRegister = OpenedPurchaseRegister()
}
