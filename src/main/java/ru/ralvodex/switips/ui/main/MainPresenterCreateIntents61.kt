/*
 * Calls openedPurchaseRegisterIntent() on the given view and returns its result.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents61 : kotlin.jvm.functions.Function1<MainScreen.View, Any?> {
  override fun invoke(p1: MainScreen.View) = p1.openedPurchaseRegisterIntent()
}
