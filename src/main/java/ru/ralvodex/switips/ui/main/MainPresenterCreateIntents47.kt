/*
 * Returns the result of the view's openedLinkIntent(), typed only as Any?.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents47 : kotlin.jvm.functions.Function1<MainScreen.View, Any?> {
  override fun invoke(p1: MainScreen.View) = p1.openedLinkIntent()
}
