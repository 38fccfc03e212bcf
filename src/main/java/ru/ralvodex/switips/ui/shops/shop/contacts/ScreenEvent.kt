package ru.ralvodex.switips.ui.shops.shop.contacts

/**
 * Sealed root of the contacts screen's events, keeping reduceState's when-expression exhaustive.
 */
sealed class ScreenEvent
