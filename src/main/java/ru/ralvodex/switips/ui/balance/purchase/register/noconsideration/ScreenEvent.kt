/*
 * Sealed root of this screen's events, so handlers can match them exhaustively.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.noconsideration

internal sealed class ScreenEvent
