/*
 * Sealed base for the order screen's events, such as OrderTrackingChanged.
 */
package ru.ralvodex.switips.ui.vouchers.order

sealed class ScreenEvent
