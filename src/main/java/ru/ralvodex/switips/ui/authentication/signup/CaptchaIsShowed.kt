/*
 * Payload-free ScreenEvent subtype signalling that the captcha was shown.
 */
package ru.ralvodex.switips.ui.authentication.signup

internal class CaptchaIsShowed: ScreenEvent()
