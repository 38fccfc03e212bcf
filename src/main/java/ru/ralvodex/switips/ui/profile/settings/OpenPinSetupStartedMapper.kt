/*
 * Maps each Unit emission to a new OpenPinSetupStarted value, and the input itself is ignored.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object OpenPinSetupStartedMapper : Function<Unit, OpenPinSetupStarted> {
  override fun apply(it: Unit): OpenPinSetupStarted = OpenPinSetupStarted()
}
