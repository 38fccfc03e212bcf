/*
 * Events of the shops screen for forcing a filter refresh, for changes in ByNear availability, and
 * for starting or clearing ByNear ordering.
 */
package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.ui.shops.filter.FilterScreen.ByNear

sealed class OrderEvent: ScreenEvent() {
    object StartForceRefreshFilter: OrderEvent()
    data class ByNearAvailableChanged(val available: ByNear): OrderEvent()
    object StartOrderByNear: OrderEvent()
    object ClearStartOrderByNearEvent: OrderEvent()
}
