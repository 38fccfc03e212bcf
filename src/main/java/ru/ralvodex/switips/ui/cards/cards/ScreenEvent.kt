/*
 * Sealed root of the screen's events, letting reduce match exhaustively.
 */
package ru.ralvodex.switips.ui.cards.cards

sealed abstract class ScreenEvent
