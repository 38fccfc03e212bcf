/*
 * Sealed root of these events, so a when over its subclasses can be exhaustive.
 */
package ru.ralvodex.switips.ui.shops.country

sealed class ScreenEvent
