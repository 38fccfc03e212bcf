/*
 * Maps each Unit to a new OpenAllPurchasesIntent instance and ignores the Unit itself.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents64 : io.reactivex.functions.Function<Unit, OpenAllPurchasesIntent> {
  override fun apply(t: Unit): OpenAllPurchasesIntent = OpenAllPurchasesIntent()
}
