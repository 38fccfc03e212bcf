/*
 * Screen event that carries a List of Order; data class equality compares the lists element by
 * element.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.switips.domain.entities.order.Order

data class OrderListChanged(
    val orders: List<Order>
) : ScreenEvent()
