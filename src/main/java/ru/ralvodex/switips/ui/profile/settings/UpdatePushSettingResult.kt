/*
 * ScreenEvent subclass whose only value is the boolean push setting isPush.
 */
package ru.ralvodex.switips.ui.profile.settings

data class UpdatePushSettingResult(val isPush: Boolean) : ScreenEvent()
