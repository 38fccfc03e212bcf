/*
 * Action carrying a PinViewState, the type held by ViewState.keyBoardState.
 */
package pin.enter

import authentication.PinViewState

data class UpdateKeyboardState(val state: PinViewState) : ScreenAction()
