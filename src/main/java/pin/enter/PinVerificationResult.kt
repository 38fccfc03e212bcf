/*
 * Action reporting an LCE state with String errors, plus an optional Throwable.
 */
package pin.enter

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class PinVerificationResult(
    val state: LceStateGeneric<Unit, String>,
    val error: Throwable?
): ScreenAction()
