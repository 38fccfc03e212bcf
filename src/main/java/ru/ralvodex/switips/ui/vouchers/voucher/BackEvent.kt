/*
 * Singleton screen event raised when the user asks to leave the voucher screen.
 */
package ru.ralvodex.switips.ui.vouchers.voucher

object BackEvent : ScreenEvent()
