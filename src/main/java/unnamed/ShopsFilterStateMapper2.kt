/*
 * Wraps a refresh state in UpdateFilterStateChange for indexes 0 to 3, so the four shared
 * companion instances all give identical results.
 */
package unnamed

import kotlin.jvm.functions.Function1

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModelImpl

internal class ShopsFilterStateMapper2(
    private val caseIndex: Int
) : Function1<LceStateGeneric<Unit, Throwable>, ShopsMapFilterModelImpl.Result> {
    override fun invoke(p1: LceStateGeneric<Unit, Throwable>): ShopsMapFilterModelImpl.Result {
        // Any other index throws NullPointerException instead of producing a result; constructing
        // with 4 succeeds, but each invoke then fails.
        return when (this.caseIndex) {
            0, 1, 2, 3 -> ShopsMapFilterModelImpl.Result.UpdateFilterStateChange(p1)
            else -> throw NullPointerException()
        }
    }

    companion object {
        val zeroMapper = ShopsFilterStateMapper2(0)
        val oneMapper = ShopsFilterStateMapper2(1)
        val twoMapper = ShopsFilterStateMapper2(2)
        val threeMapper = ShopsFilterStateMapper2(3)
    }
}
