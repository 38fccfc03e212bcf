/*
 * Maps each Unit emission to a new OpenLanguageStarted value, and the input itself is ignored.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object OpenLanguageStartedMapper : Function<Unit, OpenLanguageStarted> {
  override fun apply(it: Unit): OpenLanguageStarted = OpenLanguageStarted()
}
