/*
 * Maps a Unit input to a newly created DemoErrorDismissed; the input is unused.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object SettingsPresenterCreateIntents44 : Function<Unit, DemoErrorDismissed> {
  override fun apply(it: Unit): DemoErrorDismissed {
    return DemoErrorDismissed()
  }
}
