/*
 * Separate theme screen event type with the same Boolean payload as IsLightChanged.
 */
package ru.ralvodex.switips.ui.profile.settings.theme

data class IsLightChanges(val isLight: Boolean) : ScreenEvent()
