/*
 * Paypass event that carries the password entered when continue is pressed.
 */
package ru.ralvodex.switips.ui.profile.settings.paypass

data class ContinueIntent(val password: String) : ScreenEvent()
