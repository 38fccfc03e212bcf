/*
 * Returns the view's pinCodeDisableClicks property, widened to Any so its type is lost.
 */
package ru.ralvodex.switips.ui.profile.settings

object SettingsPresenterCreateIntents37 : (SettingsScreen.View) -> Any {
  override fun invoke(p1: SettingsScreen.View): Any {
    return p1.pinCodeDisableClicks
  }
}
