/*
 * Each apply call builds a new ClearFingerprintUseStarted object; the Unit argument is ignored.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object SettingsPresenterCreateIntents42 : Function<Unit, ClearFingerprintUseStarted> {
  override fun apply(it: Unit): ClearFingerprintUseStarted {
    return ClearFingerprintUseStarted()
  }
}
