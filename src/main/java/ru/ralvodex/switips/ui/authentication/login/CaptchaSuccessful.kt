/*
 * Screen event carrying a user token string; plain class, not data class.
 */
package ru.ralvodex.switips.ui.authentication.login

class CaptchaSuccessful(val userToken: String) : ScreenEvent()
