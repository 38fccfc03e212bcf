/*
 * Returns the view's openAllPurchasesIntent() result unchanged, typed only as Any?.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents63 : kotlin.jvm.functions.Function1<MainScreen.View, Any?> {
  override fun invoke(p1: MainScreen.View) = p1.openAllPurchasesIntent()
}
