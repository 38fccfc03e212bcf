/*
 * Sealed root of screen events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

sealed class ScreenEvent
