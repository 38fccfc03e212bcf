/*
 * Event type for the order adapter; OrderClick carries the order the click concerns.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.order

import ru.ralvodex.switips.domain.entities.order.Order

sealed class OrderAdapterEvent {
    data class OrderClick(val order: Order) : OrderAdapterEvent()
}
