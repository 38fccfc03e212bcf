/*
 * Wraps an order for list display, using the order id as its unique id; EMPTY wraps Order.empty.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.order

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.order.Order

data class OrderUI(val order: Order) : UniqueData {

    companion object {
        val EMPTY = OrderUI(Order.empty)
    }

    override fun getUniqueId(): String = order.id
}
