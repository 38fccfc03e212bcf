/*
 * Wraps a supplied callback, so invoking the command just runs it.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

class FindPartnerCommand(
    private val action: () -> Unit
) : () -> Unit {
  override fun invoke() = action.invoke()
}
