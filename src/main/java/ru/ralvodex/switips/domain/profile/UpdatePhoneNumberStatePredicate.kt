/*
 * Lets a profile state through only while updatePhoneNumberState is non-null, which
 * UpdatePhoneNumberStateMapper requires.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object UpdatePhoneNumberStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return state.updatePhoneNumberState != null
    }
}
