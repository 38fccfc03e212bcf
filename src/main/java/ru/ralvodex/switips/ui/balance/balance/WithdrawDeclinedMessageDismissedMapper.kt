/*
 * Maps each Unit emission to a new WithdrawDeclinedMessageDismissed event object.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object WithdrawDeclinedMessageDismissedMapper : Function<Unit, WithdrawDeclinedMessageDismissed> {
    override fun apply(t: Unit) = WithdrawDeclinedMessageDismissed()
}
