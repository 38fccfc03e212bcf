/*
 * Converts any Unit input into a newly built ClearPinStarted, discarding the argument.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object SettingsPresenterCreateIntents38 : Function<Unit, ClearPinStarted> {
  override fun apply(it: Unit): ClearPinStarted {
    return ClearPinStarted()
  }
}
