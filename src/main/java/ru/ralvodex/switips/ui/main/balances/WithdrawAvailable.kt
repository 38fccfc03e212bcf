/*
 * Data-less ScreenEvent; a plain class, so two instances never compare equal.
 */
package ru.ralvodex.switips.ui.main.balances

class WithdrawAvailable : ScreenEvent()
