/*
 * Wraps the LCE state of a push setting command into a
 * ProfileModelImpl.Result.UpdateCityStateChange, passing the state through unchanged.
 */
package ru.ralvodex.switips.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object CreateUpdatePushSettingCommandStateMapper : (LceStateGeneric<Unit, Throwable>) -> ProfileModelImpl.Result.UpdateCityStateChange {

    override fun invoke(state: LceStateGeneric<Unit, Throwable>): ProfileModelImpl.Result.UpdateCityStateChange {
        return ProfileModelImpl.Result.UpdateCityStateChange(state)
    }
}
