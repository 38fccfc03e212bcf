/*
 * Wraps a refresh state in a balance result: indexes 0, 1 and 2 all produce
 * RefreshFromToStateChange carrying the given state, so the three shared companion instances
 * differ only in their stored index.
 */
package unnamed

import kotlin.jvm.functions.Function1

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.balance.BalanceModelImpl

class BalanceRefreshStateMapper(
    private val caseIndex: Int
) : Function1<LceStateGeneric<Unit, Throwable>, BalanceModelImpl.Result> {
    override fun invoke(p1: LceStateGeneric<Unit, Throwable>): BalanceModelImpl.Result {
        // Any index outside 0 to 2 throws NullPointerException on every call instead of returning
        // a result.
        return when (this.caseIndex) {
            0, 1, 2 -> BalanceModelImpl.Result.RefreshFromToStateChange(p1)
            else -> throw NullPointerException()
        }
    }

    companion object {
        val zeroMapper = BalanceRefreshStateMapper(0)
        val oneMapper = BalanceRefreshStateMapper(1)
        val twoMapper = BalanceRefreshStateMapper(2)
    }
}
