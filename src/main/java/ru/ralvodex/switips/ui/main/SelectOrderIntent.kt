/*
 * Screen event carrying one Order, and its equals and hashCode derive from that order.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.order.Order

internal data class SelectOrderIntent(val order: Order) : ScreenEvent()
