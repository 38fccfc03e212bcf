/*
 * Maps each Unit emission to a new OpenPayPassStarted value, and the input itself is ignored.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object OpenPayPassStartedMapper : Function<Unit, OpenPayPassStarted> {
  override fun apply(it: Unit): OpenPayPassStarted = OpenPayPassStarted()
}
