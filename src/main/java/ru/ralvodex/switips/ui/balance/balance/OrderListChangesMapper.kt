package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object OrderListChangesMapper : Function<List<*>, Any> {
    /**
     * Wraps the whole list unchanged, so an empty list still yields an event.
     */
    override fun apply(t: List<*>): Any = OrderListChanged(t)
}
