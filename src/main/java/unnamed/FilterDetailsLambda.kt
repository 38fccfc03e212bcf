/*
 * Kind 0 invokes the target as a function. Kind 1 clears the finance filter and opens the by-month
 * balance screen for the presenter's currency. Both return null.
 */
package unnamed

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.ui.balance.balance.details.filter.FilterDetailsPresenter
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class FilterDetailsLambda(val kind: Int, val target: Any) : Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            (target as Function0<*>).invoke()
            null
        }
        1 -> {
            val filterPresenter = target as FilterDetailsPresenter
            // A filter with all three fields null resets the filtering, and the model is updated
            // before the by-month screen opens.
            val clearFilter = FinanceFilter(null, null, null)
            (filterPresenter.balanceModel as BalanceModelImpl).updateFilterFinance(clearFilter)
            (filterPresenter.router as ConductorAppRouter)
                .openScreen(SwitipsRoute.ByMonthBalanceScreen(filterPresenter.currency))
                .invoke()
            null
        }
        else -> throw NullPointerException()
    }
}
