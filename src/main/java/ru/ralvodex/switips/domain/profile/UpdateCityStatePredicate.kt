/*
 * Lets a profile state through only while updateCityState is non-null, which UpdateCityStateMapper
 * requires.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object UpdateCityStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return state.updateCityState != null
    }
}
