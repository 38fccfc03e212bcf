/*
 * ScreenEvent subtype carrying the user token string from a passed captcha.
 */
package ru.ralvodex.switips.ui.authentication.signup

internal class CaptchaSuccessful(
    val userToken: String
) : ScreenEvent()
