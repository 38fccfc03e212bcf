/*
 * Maps each Unit input to a fresh OpenPinVerifyStarted object, ignoring the argument.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object SettingsPresenterCreateIntents34 : Function<Unit, OpenPinVerifyStarted> {
  override fun apply(it: Unit): OpenPinVerifyStarted {
    return OpenPinVerifyStarted()
  }
}
