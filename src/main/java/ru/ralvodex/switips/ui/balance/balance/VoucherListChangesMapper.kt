package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object VoucherListChangesMapper : Function<List<*>, Any> {
    /**
     * Passes the list as is, so an empty list still emits VoucherListChanged.
     */
    override fun apply(t: List<*>): Any = VoucherListChanged(t)
}
