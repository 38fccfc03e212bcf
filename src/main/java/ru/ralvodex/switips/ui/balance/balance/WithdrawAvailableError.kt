/*
 * Error payload that is not itself a ScreenEvent: title and message are required, while
 * genericError and payPassLimit default to false.
 */
package ru.ralvodex.switips.ui.balance.balance

data class WithdrawAvailableError(
    val title: String,
    val message: String,
    val genericError: Boolean = false,
    val payPassLimit: Boolean = false
)
