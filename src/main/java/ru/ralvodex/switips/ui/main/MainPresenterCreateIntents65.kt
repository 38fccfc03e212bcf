/*
 * Calls openCategoryPaymentsIntent() on the supplied view and returns that value.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents65 : kotlin.jvm.functions.Function1<MainScreen.View, Any?> {
  override fun invoke(p1: MainScreen.View) = p1.openCategoryPaymentsIntent()
}
