package ru.ralvodex.switips.ui.shops.shops

/**
 * Singleton screen event with no payload, sent for a press on nearby.
 */
object NearbyPress : ScreenEvent()
