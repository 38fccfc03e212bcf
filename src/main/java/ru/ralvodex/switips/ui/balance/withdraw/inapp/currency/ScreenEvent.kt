/*
 * Sealed base of this screen's events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.currency

sealed class ScreenEvent
