/*
 * Wraps each emitted list of balance entities into a BalanceChanged result.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object BalanceChangedMapper : Function<List<BalanceEntity>, BalanceChanged> {

    override fun apply(p1: List<BalanceEntity>): BalanceChanged {
        return BalanceChanged(p1)
    }
}
