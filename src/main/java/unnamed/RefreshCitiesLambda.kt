/*
 * Wraps a cities-refresh load state into the catalog model's state-change result. Both kinds
 * produce the same result, and any other kind throws NullPointerException.
 */
package unnamed

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.categories.CatalogsModelImpl

class RefreshCitiesLambda(val kind: Int) :
    Function1<LceStateGeneric<Unit, Throwable>, CatalogsModelImpl.Result> {
    override fun invoke(state: LceStateGeneric<Unit, Throwable>): CatalogsModelImpl.Result = when (this.kind) {
        0 -> CatalogsModelImpl.Result.RefreshCitiesStateChange(state)
        1 -> CatalogsModelImpl.Result.RefreshCitiesStateChange(state)
        else -> throw NullPointerException()
    }

    /**
     * The instances hold no state besides kind, so one shared instance per kind is reused.
     */
    companion object {
        val zeroArg: RefreshCitiesLambda = RefreshCitiesLambda(0)
        val oneArg: RefreshCitiesLambda = RefreshCitiesLambda(1)
    }
}
