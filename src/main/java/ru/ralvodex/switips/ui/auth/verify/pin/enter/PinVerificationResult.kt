/*
 * Screen action pairing a load state with String errors and an optional Throwable.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

import ru.ralvodex.base.domain.entities.LceStateGeneric

 data class PinVerificationResult(
   val state: LceStateGeneric<Unit, String>,
   val error: Throwable?
): ScreenAction()
