/*
 * Returns the view's retryIntent property, with its type widened to Any.
 */
package ru.ralvodex.switips.ui.profile.settings

object SettingsPresenterCreateIntents43 : (SettingsScreen.View) -> Any {
  override fun invoke(p1: SettingsScreen.View): Any {
    return p1.retryIntent
  }
}
