/*
 * Sealed root of the screen events, so a when over it can omit else.
 */
package ru.ralvodex.switips.ui.cards

sealed class ScreenEvent
