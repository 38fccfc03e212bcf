/*
 * Logs a debug message when invoked and does nothing else.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import timber.log.Timber

class OpenConfirmationCommand : () -> Unit {
  override fun invoke() {
    Timber.d("Command open confirmation")
  }
}
