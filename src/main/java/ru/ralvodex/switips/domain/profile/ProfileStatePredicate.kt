/*
 * Accepts only states whose profileState is set, keeping ProfileStateMapper's non-null assertion
 * from throwing.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object ProfileStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(t: ProfileModelImpl.State): Boolean = t.profileState != null
}
