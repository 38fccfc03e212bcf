/*
 * Event with no fields; two instances never compare equal.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

class WithdrawRepeatPayPass : ScreenEvent()
