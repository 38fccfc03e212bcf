/*
 * Singleton ScreenEvent with no data; every reference points to the same instance.
 */
package ru.ralvodex.switips.ui.main.balances

object BalanceRefreshStarted : ScreenEvent()
