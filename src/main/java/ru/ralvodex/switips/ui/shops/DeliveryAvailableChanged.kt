/*
 * Carries the new delivery-available flag as a StartShopsScreenEvent; as a data class, two
 * instances are equal when their flags match.
 */
package ru.ralvodex.switips.ui.shops

data class DeliveryAvailableChanged(
    val isDeliveryAvailable: Boolean
) : StartShopsScreenEvent()
