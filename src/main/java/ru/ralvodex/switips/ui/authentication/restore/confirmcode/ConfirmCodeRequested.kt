/*
 * Event carrying the code string sent when confirmation is requested.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

data class ConfirmCodeRequested(val code: String) : ScreenEvent()
