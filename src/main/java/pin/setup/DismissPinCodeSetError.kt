/*
 * Screen action with no payload, held as a single shared object.
 */
package pin.setup

object DismissPinCodeSetError : ScreenAction()
