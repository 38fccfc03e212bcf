/*
 * Command that runs the wrapped action when invoked and returns null.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

class ReportSendCommand(private val action: () -> Unit) : () -> Any? {
  override fun invoke(): Any? {
    action()
    return null
  }
}
