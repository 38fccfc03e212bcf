/*
 * Event without data; every instance is a separate object under equals.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

class WithdrawPassDismissed : ScreenEvent()
