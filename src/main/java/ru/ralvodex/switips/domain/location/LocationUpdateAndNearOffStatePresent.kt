/*
 * Filter predicate that lets through only model states whose locationUpdateAndNearOffState is
 * non-null.
 */
package ru.ralvodex.switips.domain.location

import io.reactivex.functions.Predicate

object LocationUpdateAndNearOffStatePresent : Predicate<SelectedLocationModelImpl.State> {
    override fun test(t: SelectedLocationModelImpl.State): Boolean {
        return t.locationUpdateAndNearOffState != null
    }
}
