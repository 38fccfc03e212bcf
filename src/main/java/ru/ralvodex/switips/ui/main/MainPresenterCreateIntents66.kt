/*
 * Each Unit received yields a newly constructed OpenCategoryPaymentsIntent, and the argument
 * itself is unused.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents66 : io.reactivex.functions.Function<Unit, OpenCategoryPaymentsIntent> {
  override fun apply(t: Unit): OpenCategoryPaymentsIntent = OpenCategoryPaymentsIntent()
}
