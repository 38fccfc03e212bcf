/*
 * Wraps a ByNear value in a new OrderEvent.ByNearAvailableChanged event, without changing it.
 */
package ru.ralvodex.switips.ui.shops.filter

object ByNearAvailableIntent : Function1<FilterScreen.ByNear, OrderEvent.ByNearAvailableChanged> {

    override fun invoke(p1: FilterScreen.ByNear): OrderEvent.ByNearAvailableChanged = OrderEvent.ByNearAvailableChanged(p1)
}
