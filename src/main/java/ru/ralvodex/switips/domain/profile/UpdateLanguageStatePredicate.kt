/*
 * Lets a profile state through only while updateLanguageState is non-null, which
 * UpdateLanguageStateMapper requires.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object UpdateLanguageStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(state: ProfileModelImpl.State): Boolean {
        return state.updateLanguageState != null
    }
}
