/*
 * Screen action that pairs an LceStateGeneric, with Unit content and a Throwable error, with a
 * FingerprintStoreState as one update.
 */
package pin.setup

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

data class UpdatePinCodeSetupState(
    val state: LceStateGeneric<Unit, Throwable>,
    val fingerprintStoreState: FingerprintStoreState
) : ScreenAction()
