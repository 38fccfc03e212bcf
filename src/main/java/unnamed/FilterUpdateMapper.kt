/*
 * Maps an LceStateGeneric of Unit and Throwable into an UpdateFilterStateChange result. Kinds 0
 * and 1 behave the same, and other kinds throw NullPointerException.
 */
package unnamed

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.promotions.filter.PromotionsFilterModelImpl

class FilterUpdateMapper(val kind: Int) : Function1<LceStateGeneric<Unit, Throwable>, PromotionsFilterModelImpl.Result.UpdateFilterStateChange> {
    override fun invoke(p1: LceStateGeneric<Unit, Throwable>): PromotionsFilterModelImpl.Result.UpdateFilterStateChange {
        when (kind) {
            0, 1 -> return PromotionsFilterModelImpl.Result.UpdateFilterStateChange(p1)
            else -> throw NullPointerException()
        }
    }

    /**
     * FIRST and SECOND are shared instances, so callers reuse them instead of building a mapper
     * each time.
     */
    companion object {
        val FIRST: FilterUpdateMapper = FilterUpdateMapper(0)

        val SECOND: FilterUpdateMapper = FilterUpdateMapper(1)
    }
}
