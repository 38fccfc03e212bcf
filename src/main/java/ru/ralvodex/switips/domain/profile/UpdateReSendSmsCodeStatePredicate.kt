/*
 * Lets a profile state through only while updateResendCodeState is non-null, which
 * UpdateReSendSmsCodeStateMapper requires.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object UpdateReSendSmsCodeStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return state.updateResendCodeState != null
    }
}
