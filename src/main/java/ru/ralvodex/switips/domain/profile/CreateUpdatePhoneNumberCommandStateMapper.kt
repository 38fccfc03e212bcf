/*
 * Wraps the LCE state of a phone number update command into
 * ProfileModelImpl.Result.UpdatePhoneNumberStateChange, passing the state through unchanged as a
 * result.
 */
package ru.ralvodex.switips.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object CreateUpdatePhoneNumberCommandStateMapper : (LceStateGeneric<Unit, Throwable>) -> ProfileModelImpl.Result.UpdatePhoneNumberStateChange {

    override fun invoke(state: LceStateGeneric<Unit, Throwable>): ProfileModelImpl.Result.UpdatePhoneNumberStateChange {
        return ProfileModelImpl.Result.UpdatePhoneNumberStateChange(state)
    }
}
