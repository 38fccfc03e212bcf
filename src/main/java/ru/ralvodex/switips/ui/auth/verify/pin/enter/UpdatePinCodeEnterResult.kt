/*
 * Screen action carrying an LceStateGeneric with Unit content and Throwable errors.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdatePinCodeEnterResult(val state: LceStateGeneric<Unit, Throwable>) : ScreenAction()
