/*
 * Wraps a month-summary refresh LCE state in the model's matching Result change; as a plain Kotlin
 * function object it can be passed straight to a map call.
 */
package ru.ralvodex.switips.domain.balance

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object RefreshFinancesMonthSummaryStateMapper: (LceStateGeneric<Unit, Throwable>) -> BalanceModelImpl.Result.RefreshFinancesMonthSummaryStateChange {

    override fun invoke(state: LceStateGeneric<Unit, Throwable>): BalanceModelImpl.Result.RefreshFinancesMonthSummaryStateChange {
        return BalanceModelImpl.Result.RefreshFinancesMonthSummaryStateChange(state)
    }
}
