/*
 * Lets a profile state through only while updatePushSettingState is non-null, which
 * UpdatePushStateMapper requires.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object UpdatePushStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return state.updatePushSettingState != null
    }
}
