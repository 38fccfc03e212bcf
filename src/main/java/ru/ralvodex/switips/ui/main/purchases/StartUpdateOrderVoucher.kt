/*
 * A ScreenEvent data class carrying one Boolean; events with the same flag compare equal.
 */
package ru.ralvodex.switips.ui.main.purchases

data class StartUpdateOrderVoucher(val update: Boolean)
    : ScreenEvent()
