/*
 * Lets a profile state through only while updateCountryState is non-null, which
 * UpdateCountryStateMapper requires.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object UpdateCountryStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return state.updateCountryState != null
    }
}
