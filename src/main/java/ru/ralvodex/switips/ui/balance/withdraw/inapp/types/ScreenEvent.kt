/*
 * Sealed root of the withdraw-type screen events, so `when` checks over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

sealed class ScreenEvent
