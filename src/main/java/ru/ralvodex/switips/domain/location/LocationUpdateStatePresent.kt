/*
 * Filter predicate that lets through only model states whose locationUpdateState is non-null.
 */
package ru.ralvodex.switips.domain.location

import io.reactivex.functions.Predicate

object LocationUpdateStatePresent : Predicate<SelectedLocationModelImpl.State> {
    override fun test(t: SelectedLocationModelImpl.State): Boolean {
        return t.locationUpdateState != null
    }
}
