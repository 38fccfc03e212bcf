/*
 * Extracts updateInvitedLoginState from a profile state, throwing NullPointerException when null,
 * so UpdateInvitedLoginStatePredicate should filter first.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object UpdateInvitedLoginStateMapper : Function<ProfileModelImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun apply(state: ProfileModelImpl.State): LceStateGeneric<Unit, Throwable> {
        return state.updateInvitedLoginState!!
    }
}
