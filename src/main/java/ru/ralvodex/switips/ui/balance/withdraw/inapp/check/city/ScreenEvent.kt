/*
 * Sealed base type for the event classes above, so a when over it can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

sealed class ScreenEvent
