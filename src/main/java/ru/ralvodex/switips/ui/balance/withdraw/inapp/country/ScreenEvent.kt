/*
 * Closed root of the screen events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

sealed class ScreenEvent
