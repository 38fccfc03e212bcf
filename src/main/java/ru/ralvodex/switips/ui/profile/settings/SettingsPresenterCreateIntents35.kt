/*
 * Returns the view's pinSavedDismissedIntent() result, with its type widened to Any.
 */
package ru.ralvodex.switips.ui.profile.settings

object SettingsPresenterCreateIntents35 : (SettingsScreen.View) -> Any {
  override fun invoke(p1: SettingsScreen.View): Any {
    return p1.pinSavedDismissedIntent()
  }
}
