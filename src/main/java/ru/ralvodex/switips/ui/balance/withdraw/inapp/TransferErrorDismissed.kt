package ru.ralvodex.switips.ui.balance.withdraw.inapp

/**
 * Dataless event; each instance is distinct under equals.
 */
class TransferErrorDismissed : ScreenEvent()
