/*
 * Action carrying a single Char as its only payload, in the ScreenAction hierarchy.
 */
package pin.enter

data class AddDigit(val digit: Char) : ScreenAction()
