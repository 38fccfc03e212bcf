/*
 * Calls openActionIntent() on the supplied view and returns whatever it yields.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents43 : kotlin.jvm.functions.Function1<MainScreen.View, Any?> {
  override fun invoke(p1: MainScreen.View) = p1.openActionIntent()
}
