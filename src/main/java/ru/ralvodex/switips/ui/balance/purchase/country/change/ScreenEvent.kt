/*
 * Sealed root for the change package's events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

sealed class ScreenEvent
