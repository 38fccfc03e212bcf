/*
 * Returns the view's openChangePurchaseCountryIntent() result with no conversion applied.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents51 : kotlin.jvm.functions.Function1<MainScreen.View, Any?> {
  override fun invoke(p1: MainScreen.View) = p1.openChangePurchaseCountryIntent()
}
