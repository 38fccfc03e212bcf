/*
 * Handles the ordering part of the filter screen. reduce turns each OrderEvent into a new
 * ViewState, and toCommand returns a function producing the follow-up event to dispatch after that
 * step. Each flag-setting event is paired with a clearing event, so checkLocationPermissionEvent
 * and forceRefreshFilter stay set for one round only.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

internal class FilterOrderDelegate {

    fun reduce(
        event: OrderEvent,
        previousState: FilterScreen.ViewState
    ): FilterScreen.ViewState = when (event) {
        is OrderEvent.OrderChanged -> {
            // Edits the pending filter, seeding it from the applied shopsFilter when no pending
            // one exists. If both are null, the pending filter stays null.
            val filter = previousState.notAppliedShopsFilter?.copy(order = event.order)
                ?: previousState.shopsFilter?.copy(order = event.order)
            previousState.copy(notAppliedShopsFilter = filter)
        }
        is OrderEvent.StartOrderByNear -> previousState.copy(checkLocationPermissionEvent = true)
        is OrderEvent.ClearStartOrderByNearEvent -> previousState.copy(checkLocationPermissionEvent = null)
        is OrderEvent.ByNearAvailableChanged -> {
            // Only Available switches the order to BY_NEAR. Error and NoAvailable return an
            // unchanged copy.
            when (event.available) {
                is FilterScreen.ByNear.Error, FilterScreen.ByNear.NoAvailable -> previousState.copy()
                is FilterScreen.ByNear.Available -> {
                    val filter = previousState.notAppliedShopsFilter?.copy(order = ShopsFilter.Order.BY_NEAR)
                        ?: previousState.shopsFilter?.copy(order = ShopsFilter.Order.BY_NEAR)
                    previousState.copy(notAppliedShopsFilter = filter)
                }
            }
        }
        is OrderEvent.StartForceRefreshFilter -> previousState.copy(forceRefreshFilter = Unit)
        is OrderEvent.ClearForceRefreshFilter -> previousState.copy(forceRefreshFilter = null)
    }

    /**
     * ByNearAvailableChanged starts a forced refresh for every availability result, not only
     * Available, because this branch does not inspect the value.
     */
    fun toCommand(
        previousState: FilterScreen.ViewState,
        newState: FilterScreen.ViewState,
        event: OrderEvent
    ): (() -> OrderEvent)? = when (event) {
        is OrderEvent.StartOrderByNear ->
            command(OrderEvent.ClearStartOrderByNearEvent)
        is OrderEvent.ByNearAvailableChanged ->
            command(OrderEvent.StartForceRefreshFilter)
        is OrderEvent.StartForceRefreshFilter ->
            command(OrderEvent.ClearForceRefreshFilter)
        else -> null
    }

}
