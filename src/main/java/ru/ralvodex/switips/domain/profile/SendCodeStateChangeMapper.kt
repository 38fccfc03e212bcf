/*
 * Wraps the send-code LceStateGeneric<Unit, Throwable>, unchanged, into
 * ProfileModelImpl.Result.UpdateSendCodeStateChange so it can be handled as a profile model
 * result.
 */
package ru.ralvodex.switips.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object SendCodeStateChangeMapper : (LceStateGeneric<Unit, Throwable>) -> ProfileModelImpl.Result {
    override fun invoke(result: LceStateGeneric<Unit, Throwable>): ProfileModelImpl.Result {
        return ProfileModelImpl.Result.UpdateSendCodeStateChange(result)
    }
}
