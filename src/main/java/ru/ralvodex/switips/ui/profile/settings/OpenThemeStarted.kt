/*
 * A ScreenEvent with no fields, so a new instance never equals a previous one.
 */
package ru.ralvodex.switips.ui.profile.settings

class OpenThemeStarted : ScreenEvent()
