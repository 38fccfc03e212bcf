/*
 * Each apply call builds a new OpenFingerprintSetupStarted object; the Unit argument is ignored.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object SettingsPresenterCreateIntents40 : Function<Unit, OpenFingerprintSetupStarted> {
  override fun apply(it: Unit): OpenFingerprintSetupStarted {
    return OpenFingerprintSetupStarted()
  }
}
