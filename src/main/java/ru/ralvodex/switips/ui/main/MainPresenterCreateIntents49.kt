/*
 * Returns what openPurchaseRegisterIntent() gives for the supplied view, typed as Any?.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents49 : kotlin.jvm.functions.Function1<MainScreen.View, Any?> {
  override fun invoke(p1: MainScreen.View) = p1.openPurchaseRegisterIntent()
}
