/*
 * Payload-free singleton event; every emission is the same shared instance.
 */
package ru.ralvodex.switips.ui.payments.category

object TransactionBetweenAccountsStarted : ScreenEvent()
