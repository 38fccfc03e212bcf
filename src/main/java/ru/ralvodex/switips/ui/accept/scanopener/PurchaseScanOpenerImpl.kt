/*
 * Sends the user to a fresh main screen instead of a scan and ignores the purchase, then asks the
 * main model to refresh by pushing Unit into its relay.
 */
package ru.ralvodex.switips.ui.accept.scanopener

import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.main.MainModel
import ru.ralvodex.switips.domain.main.MainModelImpl
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class PurchaseScanOpenerImpl(
  private val router: Router<SwitipsRoute, RouteContext>,
  private val mainModel: MainModel
) : PurchaseScanOpener {
  override fun openScan(purchase: Purchase) = openMainScreen()

  fun openMainScreen() {
    // navigate(screen) returns an action that is invoked at once, so navigation runs before the
    // refresh is signalled.
    val screen = SwitipsRoute.MainScreen()
    (router as ConductorAppRouter).navigate(screen)()
    (mainModel as MainModelImpl).refreshRelay.accept(Unit)
  }
}
