/*
 * Returns the OpenPushStarted singleton for any Unit input, so all calls share one instance.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object SettingsPresenterCreateIntents46 : Function<Unit, OpenPushStarted> {
  override fun apply(it: Unit): OpenPushStarted {
    return OpenPushStarted
  }
}
