package ru.ralvodex.switips.ui.balance.withdraw.inapp

/**
 * Event without fields; equality falls back to object identity.
 */
class ChangeWithdrawTypeStarted : ScreenEvent()
