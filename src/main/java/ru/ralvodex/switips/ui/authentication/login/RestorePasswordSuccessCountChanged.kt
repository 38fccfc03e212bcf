/*
 * Event carrying the new count of successful password restores.
 */
package ru.ralvodex.switips.ui.authentication.login

data class RestorePasswordSuccessCountChanged(val count: Int) : ScreenEvent()
