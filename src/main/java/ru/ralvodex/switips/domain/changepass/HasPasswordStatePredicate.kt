/*
 * RxJava filter that passes only password model states carrying a password state.
 */
package ru.ralvodex.switips.domain.changepass

import io.reactivex.functions.Predicate

object HasPasswordStatePredicate: Predicate<PasswordModelImpl.State> {
    override fun test(state: PasswordModelImpl.State): Boolean {
        return state.passwordState != null
    }
}
