/*
 * Groups order-related screen events under one sealed subtype of ScreenEvent, so a when over
 * OrderEvent can cover every case without an else branch.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

sealed class OrderEvent: ScreenEvent() {
    data class OrderChanged(val order: ShopsFilter.Order): OrderEvent()
    object StartOrderByNear : OrderEvent()
    object ClearStartOrderByNearEvent : OrderEvent()
    data class ByNearAvailableChanged(val available: FilterScreen.ByNear) : OrderEvent()
    object StartForceRefreshFilter : OrderEvent()
    object ClearForceRefreshFilter : OrderEvent()
}
