/*
 * Reads locationRefreshState from a model state and asserts it is non-null, so it must run after
 * RefreshLocationStatePresent has filtered out null states.
 */
package ru.ralvodex.switips.domain.location

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

object RefreshLocationStateValue : Function<SelectedLocationModelImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun apply(t: SelectedLocationModelImpl.State): LceStateGeneric<Unit, Throwable> {
        return t.locationRefreshState!!
    }
}
