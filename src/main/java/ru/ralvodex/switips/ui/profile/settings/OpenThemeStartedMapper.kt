/*
 * Maps each Unit emission to a new OpenThemeStarted value, ignoring the input.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object OpenThemeStartedMapper : Function<Unit, OpenThemeStarted> {
  override fun apply(it: Unit): OpenThemeStarted = OpenThemeStarted()
}
