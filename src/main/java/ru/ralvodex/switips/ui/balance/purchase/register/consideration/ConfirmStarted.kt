/*
 * Singleton event the presenter receives for each confirm tap.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.consideration

object ConfirmStarted
