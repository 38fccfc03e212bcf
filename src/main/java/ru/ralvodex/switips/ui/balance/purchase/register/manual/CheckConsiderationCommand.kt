/*
 * Refreshes all balance data and then opens the consideration screen, taking both the balance
 * model and the router from the presenter it was given.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class CheckConsiderationCommand(
    private val presenter: ManualPurchaseRegisterPresenter
) : Function0<Unit> {
  override fun invoke() {
    (presenter.balanceModel as BalanceModelImpl).refreshAll(true)
    // push returns a navigation action, and the trailing invoke runs it.
    presenter.router.push(SwitipsRoute.ConsiderationScreen).invoke()
  }
}
