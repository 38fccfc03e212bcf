/*
 * Lets a profile state through only while updateSexState is non-null, which UpdateSexStateMapper
 * requires.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object UpdateSexStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return state.updateSexState != null
    }
}
