/*
 * Wraps a refresh state in a catalogs result: indexes 0 and 1 both yield
 * RefreshCountriesStateChange carrying the given state unchanged.
 */
package unnamed


import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.categories.CatalogsModelImpl

class CatalogsRefreshStateMapper(
    private val caseIndex: Int
) : Function1<LceStateGeneric<Unit, Throwable>, CatalogsModelImpl.Result> {
    override fun invoke(p1: LceStateGeneric<Unit, Throwable>): CatalogsModelImpl.Result {
        // Any other index, such as 2, throws NullPointerException on every call.
        return when (this.caseIndex) {
            0, 1 -> CatalogsModelImpl.Result.RefreshCountriesStateChange(p1)
            else -> throw NullPointerException()
        }
    }

    companion object {
        val zeroMapper = CatalogsRefreshStateMapper(0)
        val oneMapper = CatalogsRefreshStateMapper(1)
    }
}
