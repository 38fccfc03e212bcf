/*
 * Screen action that carries a single digit character as its payload.
 */
package pin.setup

data class AddDigit(val digit: Char) : ScreenAction()
