/*
 * Data-less ScreenEvent; a plain class, so instances compare by reference.
 */
package ru.ralvodex.switips.ui.main.balances

class WithdrawRequested : ScreenEvent()
