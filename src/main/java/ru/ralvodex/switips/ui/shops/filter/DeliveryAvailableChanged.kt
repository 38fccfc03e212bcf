/*
 * Carries the same flag for the shops filter but extends ScreenEvent, so it is a separate class
 * from the shops-package event.
 */
package ru.ralvodex.switips.ui.shops.filter

data class DeliveryAvailableChanged(
    val isDeliveryAvailable: Boolean
) : ScreenEvent()
