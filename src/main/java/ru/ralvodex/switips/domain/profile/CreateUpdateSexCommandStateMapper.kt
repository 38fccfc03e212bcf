/*
 * Wraps the LCE state of the sex update command into ProfileModelImpl.Result.UpdateSexStateChange,
 * passing the state through unchanged.
 */
package ru.ralvodex.switips.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object CreateUpdateSexCommandStateMapper : (LceStateGeneric<Unit, Throwable>) -> ProfileModelImpl.Result.UpdateSexStateChange {

    override fun invoke(state: LceStateGeneric<Unit, Throwable>): ProfileModelImpl.Result.UpdateSexStateChange {
        return ProfileModelImpl.Result.UpdateSexStateChange(state)
    }
}
