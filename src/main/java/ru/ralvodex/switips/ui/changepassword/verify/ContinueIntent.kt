/*
 * Verify screen event carrying the password typed on continue.
 */
package ru.ralvodex.switips.ui.changepassword.verify

data class ContinueIntent(val password: String) : ScreenEvent()
