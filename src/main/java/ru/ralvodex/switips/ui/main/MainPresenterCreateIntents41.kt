/*
 * Calls openAllShopActionsIntent() on the given view and returns that result unchanged as Any?.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents41 : kotlin.jvm.functions.Function1<MainScreen.View, Any?> {
  override fun invoke(p1: MainScreen.View) = p1.openAllShopActionsIntent()
}
