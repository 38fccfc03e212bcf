/*
 * Returns pushDisableClicks from the given view, widened to the Any type.
 */
package ru.ralvodex.switips.ui.profile.settings

object SettingsPresenterCreateIntents47 : (SettingsScreen.View) -> Any {
  override fun invoke(p1: SettingsScreen.View): Any {
    return p1.pushDisableClicks
  }
}
