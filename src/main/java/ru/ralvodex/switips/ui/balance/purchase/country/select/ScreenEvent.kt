/*
 * Sealed root for the select package's events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

sealed class ScreenEvent
