/*
 * Keeps only States whose locationState is set, which guards LocationStateMapper's non-null
 * assertion.
 */
package ru.ralvodex.switips.domain.location

import io.reactivex.functions.Predicate

object LocationStatePredicate : Predicate<LocationModelImpl.State> {
    override fun test(r: LocationModelImpl.State): Boolean = r.locationState != null
}
