/*
 * Passes only balance States whose vouchers refresh state is set, guarding the matching mapper's
 * !! against null.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.functions.Predicate

internal object RefreshVouchersStatePredicate: Predicate<BalanceModelImpl.State> {
    override fun test(state: BalanceModelImpl.State): Boolean =
            state.refreshVouchersState != null
}
