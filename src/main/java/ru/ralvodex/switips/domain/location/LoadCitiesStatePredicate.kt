/*
 * Passes only States whose loadCitiesState is set, which guards LoadCitiesStateMapper's non-null
 * assertion.
 */
package ru.ralvodex.switips.domain.location

import io.reactivex.functions.Predicate

object LoadCitiesStatePredicate : Predicate<LocationModelImpl.State> {
    override fun test(r: LocationModelImpl.State): Boolean = r.loadCitiesState != null
}
