/*
 * Filter predicate that lets through only model states whose locationRefreshState is non-null.
 */
package ru.ralvodex.switips.domain.location

import io.reactivex.functions.Predicate

object RefreshLocationStatePresent : Predicate<SelectedLocationModelImpl.State> {
    override fun test(t: SelectedLocationModelImpl.State): Boolean {
        return t.locationRefreshState != null
    }
}
