/*
 * Dataless event; as a plain class it uses identity equality.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

class WithdrawPrepared : ScreenEvent()
