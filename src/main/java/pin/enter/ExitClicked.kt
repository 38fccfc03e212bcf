/*
 * Singleton action with no fields; every reference points to one object.
 */
package pin.enter

object ExitClicked : ScreenAction()
