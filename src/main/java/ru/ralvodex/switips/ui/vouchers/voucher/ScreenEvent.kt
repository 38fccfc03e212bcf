/*
 * Sealed root of every event the voucher screen presenter reduces.
 */
package ru.ralvodex.switips.ui.vouchers.voucher

sealed class ScreenEvent
