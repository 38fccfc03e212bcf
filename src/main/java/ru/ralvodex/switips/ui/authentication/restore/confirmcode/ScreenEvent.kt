/*
 * Sealed root of this package's screen events, so handlers can match them exhaustively.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

sealed class ScreenEvent
