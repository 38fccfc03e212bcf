/*
 * Sealed base of all login screen events, so a when over it can cover every subclass exhaustively.
 */
package ru.ralvodex.switips.ui.authentication.login

sealed class ScreenEvent
