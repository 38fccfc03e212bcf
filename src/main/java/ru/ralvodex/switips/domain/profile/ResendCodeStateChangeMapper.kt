/*
 * Wraps the resend-code LceStateGeneric<Unit, Throwable>, unchanged, into
 * ProfileModelImpl.Result.UpdateReSendCodeStateChange so it can be handled as a profile model
 * result.
 */
package ru.ralvodex.switips.domain.profile

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ResendCodeStateChangeMapper : (LceStateGeneric<Unit, Throwable>) -> ProfileModelImpl.Result {
    override fun invoke(result: LceStateGeneric<Unit, Throwable>): ProfileModelImpl.Result {
        return ProfileModelImpl.Result.UpdateReSendCodeStateChange(result)
    }
}
