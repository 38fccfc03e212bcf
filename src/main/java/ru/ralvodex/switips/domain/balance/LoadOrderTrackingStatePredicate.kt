/*
 * Lets through only balance States whose order-tracking load state is set, which keeps the
 * matching mapper's !! from throwing.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.functions.Predicate

internal object LoadOrderTrackingStatePredicate: Predicate<BalanceModelImpl.State> {
    override fun test(state: BalanceModelImpl.State): Boolean =
            state.loadOrderTrackingState != null
}
