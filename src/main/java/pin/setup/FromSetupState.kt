/*
 * Screen action that wraps one boolean flag, fromSetup, as its payload.
 */
package pin.setup

data class FromSetupState(val fromSetup: Boolean) : ScreenAction()
