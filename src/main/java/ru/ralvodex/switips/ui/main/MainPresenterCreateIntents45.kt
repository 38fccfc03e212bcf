/*
 * Calls openLinkIntent() on the supplied view and returns its result untouched.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents45 : kotlin.jvm.functions.Function1<MainScreen.View, Any?> {
  override fun invoke(p1: MainScreen.View) = p1.openLinkIntent()
}
