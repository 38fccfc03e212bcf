/*
 * Data-less ScreenEvent for dismissing the empty-balance error.
 */
package ru.ralvodex.switips.ui.balance.balance

class EmptyBalanceErrorDismissed : ScreenEvent()
