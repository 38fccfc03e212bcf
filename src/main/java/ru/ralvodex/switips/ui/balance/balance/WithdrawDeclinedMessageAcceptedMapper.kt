/*
 * Maps each Unit emission to a new WithdrawDeclinedMessageAccepted event object.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object WithdrawDeclinedMessageAcceptedMapper : Function<Unit, WithdrawDeclinedMessageAccepted> {
    override fun apply(t: Unit) = WithdrawDeclinedMessageAccepted()
}
