/*
 * Screen event with no fields, so only its type carries meaning.
 */
package ru.ralvodex.switips.ui.authentication.login

class CaptchaIsShowed : ScreenEvent()
