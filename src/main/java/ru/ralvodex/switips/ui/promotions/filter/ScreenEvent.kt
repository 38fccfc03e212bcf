/*
 * Sealed base type whose subclasses are the filter screen's events.
 */
package ru.ralvodex.switips.ui.promotions.filter

sealed class ScreenEvent
