/*
 * Wraps a Boolean in a new UpdatePushSettingResult, passing the value through unchanged.
 */
package ru.ralvodex.switips.ui.profile.settings

object SettingsPresenterCreateIntents52 : (Boolean) -> UpdatePushSettingResult {
  override fun invoke(booleanValue: Boolean): UpdatePushSettingResult {
    return UpdatePushSettingResult(booleanValue)
  }
}
