/*
 * Maps each Unit input to a new ChangePasswordStarted object; the input value is never read.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object SettingsPresenterCreateIntents50 : Function<Unit, ChangePasswordStarted> {
  override fun apply(it: Unit): ChangePasswordStarted {
    return ChangePasswordStarted()
  }
}
