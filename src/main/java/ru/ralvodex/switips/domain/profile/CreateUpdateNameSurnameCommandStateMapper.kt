/*
 * Wraps an LCE state of the name and surname command into a
 * ProfileModelImpl.Result.UpdateBirthdayStateChange, passing the state through unchanged.
 */
package ru.ralvodex.switips.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object CreateUpdateNameSurnameCommandStateMapper : (LceStateGeneric<Unit, Throwable>) -> ProfileModelImpl.Result.UpdateBirthdayStateChange {

    override fun invoke(state: LceStateGeneric<Unit, Throwable>): ProfileModelImpl.Result.UpdateBirthdayStateChange {
        return ProfileModelImpl.Result.UpdateBirthdayStateChange(state)
    }
}
