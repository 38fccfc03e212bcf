/*
 * Wraps three no-argument actions in one Function0 type. Id 0 runs the Function0 held in target.
 * Id 1 has the presenter's withdraw model check whether a withdraw is available. Id 2 refreshes
 * all balances. Each branch returns null.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl
import ru.ralvodex.switips.ui.main.balances.AllBalancesPresenter

class AllBalancesPresenterLambda(@JvmField val id: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

	// The id selects which of the merged lambda bodies runs.
	override fun invoke(): Any? {
		// Ids 1 and 2 need target to be an AllBalancesPresenter whose model is the Impl class, or
		// the cast throws when invoked.
		when (id) {
			0 -> {
				(target as Function0<*>).invoke()
				return null
			}

			1 -> {
				((target as AllBalancesPresenter).withdrawModel as WithdrawModelImpl).checkWithdrawAvailable()
				return null
			}

			2 -> {
				((target as AllBalancesPresenter).balanceModel as BalanceModelImpl).refreshAll(false)
				return null
			}

			else -> throw NullPointerException()
		}
	}
}
