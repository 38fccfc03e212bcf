/*
 * The sealed root of the details screen's events, so a when expression over them can be
 * exhaustive.
 */
package ru.ralvodex.switips.ui.balance.balance.details

sealed class ScreenEvent
