/*
 * Wraps an LceStateGeneric<Unit, Throwable> in SelectedLocationModelImpl's UpdateState result.
 * Arities 0 and 1 behave the same, and the companion holds one shared instance of each.
 */
package unnamed

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.location.SelectedLocationModelImpl

class LocationStateMapper(
        val arity: Int
) : Function1<LceStateGeneric<Unit, Throwable>, Any?> {
    override fun invoke(p1: LceStateGeneric<Unit, Throwable>) = when (arity) {
        0 -> SelectedLocationModelImpl.Result.UpdateState(p1)
        1 -> SelectedLocationModelImpl.Result.UpdateState(p1)
        else -> throw NullPointerException()
    }

    companion object {
        val zeroArity = unnamed.LocationStateMapper(0)
        val oneArity = unnamed.LocationStateMapper(1)
    }
}
