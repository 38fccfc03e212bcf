/*
 * A data-class ScreenEvent holding one Boolean, so events with the same flag compare equal.
 */
package ru.ralvodex.switips.ui.profile.settings

data class IsLightChanges(val isLight: Boolean) : ScreenEvent()
