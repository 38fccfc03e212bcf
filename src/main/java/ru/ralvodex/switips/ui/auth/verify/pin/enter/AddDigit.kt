/*
 * Screen action that carries one digit character as its only payload.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

 data class AddDigit(val digit: Char): ScreenAction()
