/*
 * Lets a profile state through only while updateBirthdayState is non-null, which
 * UpdateBirthdayStateMapper requires.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object UpdateBirthdayStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return state.updateBirthdayState != null
    }
}
