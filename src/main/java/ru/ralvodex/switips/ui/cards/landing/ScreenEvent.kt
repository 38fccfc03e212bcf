/*
 * Sealed base of the landing screen events, so the event set is closed.
 */
package ru.ralvodex.switips.ui.cards.landing

sealed class ScreenEvent
