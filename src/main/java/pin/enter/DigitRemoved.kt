/*
 * Payload-free singleton action; equality is identity with the one object.
 */
package pin.enter

object DigitRemoved : ScreenAction()
