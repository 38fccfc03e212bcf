/*
 * Delivers the login string and payPass flag together as one change.
 */
package ru.ralvodex.switips.ui.profile

data class LoginOrPayPassChanged(val login: String, val payPass: Boolean): ScreenEvent()
