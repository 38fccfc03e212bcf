/*
 * Unwraps the location list slot of a State. Its !! assertion holds only behind
 * LocationStatePredicate, which removes states where that slot is null.
 */
package ru.ralvodex.switips.domain.location

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.location.Location

object LocationStateMapper : Function<LocationModelImpl.State, LceStateGeneric<List<Location>, Throwable>> {
    override fun apply(r: LocationModelImpl.State): LceStateGeneric<List<Location>, Throwable> {
        return r.locationState!!
    }
}
