/*
 * Turns each emitted list of orders into an OrderListChanged event carrying that list.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.order.Order

private object OrderListChangesMapper : Function<List<Order>, Any> {
    override fun apply(t: List<Order>): Any = OrderListChanged(t)
}
