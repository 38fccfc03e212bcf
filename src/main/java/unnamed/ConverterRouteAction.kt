/*
 * Acts on the currency converter using a ConverterPresenter and the ViewState it was given. Each
 * kind reads the first component of the state's fromTo and does nothing when that is null. Kind 0
 * swaps the pair in the balance model, kinds 1 and 2 open a balance selection route in the
 * presenter's scope, and other kinds throw NullPointerException.
 */
package unnamed

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.ui.balance.accounts.converter.ConverterPresenter
import ru.ralvodex.switips.ui.balance.accounts.converter.ConverterScreen
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.ScopeNode

class ConverterRouteAction(
        val kind: Int,
        val presenter: Any,
        val state: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Swaps the direction, so a pair from A to B is stored as ConverterFromTo(B, A).
            0 -> {
                val fromTo = (this.state as ConverterScreen.ViewState).fromTo?.component1()
                if (fromTo != null) {
                    ((this.presenter as ConverterPresenter).balanceModel as BalanceModelImpl).updateFromTo(ConverterFromTo(fromTo.toCurrency, fromTo.fromCurrency))
                }
            }
            // open returns a function that is invoked at once; the RouteContext is built from the
            // name of the presenter's scope node.
            1 -> {
                val fromTo = (this.state as ConverterScreen.ViewState).fromTo?.component1()
                if (fromTo != null) {
                    ((this.presenter as ConverterPresenter).router as ConductorAppRouter).open(SwitipsRoute.BalanceSelectScreen(fromTo.fromCurrency, fromTo.toCurrency, true), RouteContext((this.presenter.scope as ScopeNode).name as String)).invoke()
                }
            }
            // Same route as kind 1 with the currencies reversed and the flag false, so a pair A to
            // B opens as (B, A, false).
            2 -> {
                val fromTo = (this.state as ConverterScreen.ViewState).fromTo?.component1()
                if (fromTo != null) {
                    ((this.presenter as ConverterPresenter).router as ConductorAppRouter).open(SwitipsRoute.BalanceSelectScreen(fromTo.toCurrency, fromTo.fromCurrency, false), RouteContext((this.presenter.scope as ScopeNode).name as String)).invoke()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
