/*
 * Screen action carrying a keyboard state, with data-class value equality.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

import authentication.PinViewState

data class UpdateKeyboardState(val state: PinViewState) : ScreenAction()
