/*
 * Returns the view's openManualPurchaseRegisterIntent() result as it is, typed Any?.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents59 : kotlin.jvm.functions.Function1<MainScreen.View, Any?> {
  override fun invoke(p1: MainScreen.View) = p1.openManualPurchaseRegisterIntent()
}
