/*
 * Pulls the non-null loadCitiesState out of a location State; it is used only after
 * LoadCitiesStatePredicate has removed null values.
 */
package ru.ralvodex.switips.domain.location

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

object LoadCitiesStateMapper : Function<LocationModelImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun apply(r: LocationModelImpl.State): LceStateGeneric<Unit, Throwable> {
        return r.loadCitiesState!!
    }
}
