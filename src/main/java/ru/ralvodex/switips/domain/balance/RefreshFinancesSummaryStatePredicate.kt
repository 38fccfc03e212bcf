/*
 * Passes only balance States whose finances summary refresh state is set, guarding the matching
 * mapper's !! against null.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.functions.Predicate

internal object RefreshFinancesSummaryStatePredicate: Predicate<BalanceModelImpl.State> {
    override fun test(state: BalanceModelImpl.State): Boolean =
            state.refreshFinancesSummaryState != null
}
