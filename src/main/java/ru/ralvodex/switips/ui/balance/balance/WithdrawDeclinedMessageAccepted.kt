/*
 * Empty ScreenEvent subclass with no data; its type alone identifies the event.
 */
package ru.ralvodex.switips.ui.balance.balance

class WithdrawDeclinedMessageAccepted : ScreenEvent()
