/*
 * RxJava mapper that takes the password state out of a model state and throws if it is null, so
 * streams filter with HasPasswordStatePredicate first.
 */
package ru.ralvodex.switips.domain.changepass

import io.reactivex.functions.Function

import ru.ralvodex.base.domain.entities.LceStateGeneric

object PasswordStateExtractor: Function<PasswordModelImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun apply(state: PasswordModelImpl.State): LceStateGeneric<Unit, Throwable> {
        return state.passwordState!!
    }
}
