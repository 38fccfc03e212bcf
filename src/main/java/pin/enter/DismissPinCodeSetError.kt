/*
 * Payload-free singleton action in the sealed ScreenAction set, shared by all uses.
 */
package pin.enter

object DismissPinCodeSetError : ScreenAction()
