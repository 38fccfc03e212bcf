/*
 * Sealed root for filter screen events such as FinancesResult and UpdateDateSelected.
 */
package ru.ralvodex.switips.ui.balance.balance.details.filter

sealed class ScreenEvent
