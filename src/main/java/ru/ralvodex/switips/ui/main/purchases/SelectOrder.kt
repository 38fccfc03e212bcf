/*
 * Event carrying one chosen Order, the same type orderClicks emits.
 */
package ru.ralvodex.switips.ui.main.purchases

import ru.ralvodex.switips.domain.entities.order.Order

data class SelectOrder(val order: Order) : ScreenEvent()
