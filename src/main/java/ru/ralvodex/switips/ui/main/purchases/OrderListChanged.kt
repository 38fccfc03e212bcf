/*
 * Event carrying a new order list, typed like ViewState's orders field.
 */
package ru.ralvodex.switips.ui.main.purchases

import ru.ralvodex.switips.domain.entities.order.Order

data class OrderListChanged(val orders: List<Order>) : ScreenEvent()
