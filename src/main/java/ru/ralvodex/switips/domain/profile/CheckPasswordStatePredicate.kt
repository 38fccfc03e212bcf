/*
 * Accepts only states whose checkPasswordState is set, which keeps CheckPasswordStateMapper's
 * non-null assertion from throwing.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Predicate

internal object CheckPasswordStatePredicate : Predicate<ProfileModelImpl.State> {
    override fun test(t: ProfileModelImpl.State): Boolean = t.checkPasswordState != null
}
