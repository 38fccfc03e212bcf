/*
 * Maps a filter model state to its count loading state, and throws NullPointerException if that
 * state is null.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

class CountStateChangesFunction : Function<ShopsFilterModelImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun apply(state: ShopsFilterModelImpl.State): LceStateGeneric<Unit, Throwable> {
        return state.updateCountState!!
    }
}
