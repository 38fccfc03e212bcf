/*
 * Data-less ScreenEvent; a plain class, so two instances are never equal.
 */
package ru.ralvodex.switips.ui.main.balances

class WithdrawDeclinedMessageDismissed : ScreenEvent()
