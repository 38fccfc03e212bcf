/*
 * The sealed event root used by BalanceSelectedPresenter. Its subclasses must share this package
 * and module.
 */
package ru.ralvodex.switips.ui.payments.balance

sealed class ScreenEvent
