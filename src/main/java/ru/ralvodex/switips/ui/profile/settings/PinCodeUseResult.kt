/*
 * A data-class ScreenEvent wrapping a PinCodeStoreState, so equality follows that state.
 */
package ru.ralvodex.switips.ui.profile.settings

import authentication.PinCodeStoreState

data class PinCodeUseResult(val pinCodeStoreState: PinCodeStoreState) : ScreenEvent()
