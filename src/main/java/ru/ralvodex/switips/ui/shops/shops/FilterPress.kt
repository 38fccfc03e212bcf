package ru.ralvodex.switips.ui.shops.shops

/**
 * Singleton screen event with no payload, sent for a press on filter.
 */
object FilterPress : ScreenEvent()
