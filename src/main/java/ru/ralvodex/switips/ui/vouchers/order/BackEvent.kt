/*
 * Singleton screen event with no data, used as a back action.
 */
package ru.ralvodex.switips.ui.vouchers.order

object BackEvent : ScreenEvent()
