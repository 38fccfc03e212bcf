/*
 * Maps each Unit input to a fresh BackStarted object and discards the argument.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object SettingsPresenterCreateIntents5 : Function<Unit, BackStarted> {
  override fun apply(it: Unit): BackStarted {
    return BackStarted()
  }
}
