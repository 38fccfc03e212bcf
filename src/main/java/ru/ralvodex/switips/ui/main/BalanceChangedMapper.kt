/*
 * Converts a list of balances into a BalanceChanged event that wraps that same list, for RxJava
 * mapping.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.balance.Balance

object BalanceChangedMapper : Function<List<Balance>, BalanceChanged> {
    override fun apply(it: List<Balance>): BalanceChanged {
        return BalanceChanged(it)
    }
}
