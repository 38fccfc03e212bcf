/*
 * Wraps the check-password LceStateGeneric<Unit, Throwable>, unchanged, into
 * ProfileModelImpl.Result.CheckPasswordStateChange so it can be handled as a profile model result.
 */
package ru.ralvodex.switips.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object CheckPasswordStateChangeMapper : (LceStateGeneric<Unit, Throwable>) -> ProfileModelImpl.Result {
    override fun invoke(result: LceStateGeneric<Unit, Throwable>): ProfileModelImpl.Result {
        return ProfileModelImpl.Result.CheckPasswordStateChange(result)
    }
}
