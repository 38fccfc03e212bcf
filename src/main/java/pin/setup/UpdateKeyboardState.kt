/*
 * Screen action that carries a new PinViewState for the screen to apply.
 */
package pin.setup

import authentication.PinViewState

data class UpdateKeyboardState(val state: PinViewState) : ScreenAction()
