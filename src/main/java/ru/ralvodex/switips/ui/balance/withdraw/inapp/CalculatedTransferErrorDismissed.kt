package ru.ralvodex.switips.ui.balance.withdraw.inapp

/**
 * Dataless event; plain class, so two instances are never equal to each other.
 */
class CalculatedTransferErrorDismissed : ScreenEvent()
