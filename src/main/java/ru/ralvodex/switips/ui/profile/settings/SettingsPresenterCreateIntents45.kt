/*
 * Returns pushEnableClicks from the given view, typed only as Any.
 */
package ru.ralvodex.switips.ui.profile.settings

object SettingsPresenterCreateIntents45 : (SettingsScreen.View) -> Any {
  override fun invoke(p1: SettingsScreen.View): Any {
    return p1.pushEnableClicks
  }
}
