/*
 * Data-free singleton ScreenAction; only its occurrence carries meaning.
 */
package pin.enter

object FingerprintClicked : ScreenAction()
