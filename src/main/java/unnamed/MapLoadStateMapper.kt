/*
 * Wraps an LceStateGeneric of any type into a ShopModelImpl LoadMapState result. Kinds 0 to 2
 * behave the same and are exposed as LOAD_SHOPS, LOAD_SHOPS_CACHE and LOAD_PARTNERS; other kinds
 * throw NullPointerException.
 */
package unnamed

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.shops.ShopModelImpl

class MapLoadStateMapper(val kind: Int) : Function1<LceStateGeneric<*, *>, ShopModelImpl.Result.LoadMapState> {
    override fun invoke(p1: LceStateGeneric<*, *>): ShopModelImpl.Result.LoadMapState {
        when (kind) {
            // The state object is passed through unchanged; typed alters only its static type.
            0, 1, 2 -> return ShopModelImpl.Result.LoadMapState(typed(p1))
            else -> throw NullPointerException()
        }
    }

    // The payload type is the one LoadMapState expects; the cast only restores it.
    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(state: LceStateGeneric<*, *>): LceStateGeneric<T, Throwable> = state as LceStateGeneric<T, Throwable>

    companion object {
        val LOAD_SHOPS: MapLoadStateMapper = MapLoadStateMapper(0)

        val LOAD_SHOPS_CACHE: MapLoadStateMapper = MapLoadStateMapper(1)

        val LOAD_PARTNERS: MapLoadStateMapper = MapLoadStateMapper(2)
    }
}
