/*
 * Returns the ClearPuthStarted singleton for any Unit input, so all calls share one instance.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object SettingsPresenterCreateIntents48 : Function<Unit, ClearPuthStarted> {
  override fun apply(it: Unit): ClearPuthStarted {
    return ClearPuthStarted
  }
}
