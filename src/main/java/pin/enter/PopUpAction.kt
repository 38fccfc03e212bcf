/*
 * Singleton action with no payload, so every use shares one instance.
 */
package pin.enter

object PopUpAction : ScreenAction()
