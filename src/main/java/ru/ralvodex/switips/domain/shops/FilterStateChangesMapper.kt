/*
 * Unwraps the filter LCE state from each model State; filterStateChanges filters out null values
 * first, because the !! here throws on null.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.functions.Function

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal class FilterStateChangesMapper<T : Any> : Function<T, LceStateGeneric<Unit, Throwable>> {
    override fun apply(t: T): LceStateGeneric<Unit, Throwable> {
       with(t as ShopsMapFilterModelImpl.State) {
           return this.updateFilterState!!
       }

    }
}
