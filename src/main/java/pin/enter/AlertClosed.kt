/*
 * Singleton action with no payload; each use is the same instance.
 */
package pin.enter

object AlertClosed : ScreenAction()
