/*
 * Sealed root of the screen's events, so a `when` over it can be exhaustive.
 */
package ru.ralvodex.switips.ui.accept.search

sealed class ScreenEvent
