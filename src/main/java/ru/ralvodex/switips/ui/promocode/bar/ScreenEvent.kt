/*
 * Closed event set that reduce and createEffect match exhaustively.
 */
package ru.ralvodex.switips.ui.promocode.bar

sealed class ScreenEvent
