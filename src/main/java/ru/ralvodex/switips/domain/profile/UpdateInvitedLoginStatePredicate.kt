package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

/**
 * Passes a state only when updateInvitedLoginState is set, guarding UpdateInvitedLoginStateMapper.
 */
internal object UpdateInvitedLoginStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return state.updateInvitedLoginState != null
    }
}
