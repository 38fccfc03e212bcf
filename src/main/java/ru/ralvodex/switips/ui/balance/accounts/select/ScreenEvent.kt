/*
 * Sealed root of the events that the presenter's reduce and commandReducer switch over.
 */
package ru.ralvodex.switips.ui.balance.accounts.select

sealed class ScreenEvent
