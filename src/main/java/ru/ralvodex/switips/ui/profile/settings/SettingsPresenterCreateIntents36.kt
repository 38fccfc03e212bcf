/*
 * Turns each Unit input into a new PinSavedDismissed instance; the input is discarded.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object SettingsPresenterCreateIntents36 : Function<Unit, PinSavedDismissed> {
  override fun apply(it: Unit): PinSavedDismissed {
    return PinSavedDismissed()
  }
}
