/*
 * Lets a profile state through only while updateSendCodeState is non-null, which
 * UpdatePhoneNumberSendCodeStateMapper requires.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object UpdatePhoneNumberSendCodeStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return state.updateSendCodeState != null
    }
}
