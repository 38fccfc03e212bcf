/*
 * Sealed base of this screen's events, so a when over them needs no else.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

sealed class ScreenEvent
