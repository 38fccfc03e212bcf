package unnamed

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.ui.balance.balance.BalancePresenter
import ru.ralvodex.switips.ui.balance.balance.BalanceScreen
import ru.ralvodex.switips.ui.balance.balance.QrCodeScanSuccess
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.ScopeNode

class BalanceActionLambda(
    val kind: Int,
    val presenter: Any,
    val value: Any
) : Function0<Any?> {
    /**
     * Each case returns null. The router's navigateTo result is invoked at once, and the route
     * context is named after the presenter's scope.
     */
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            val state = value as BalanceScreen.ViewState
            val balancePresenter = presenter as BalancePresenter
            // Exactly one balance goes straight to withdrawal in that balance's currency. For
            // example, a single balance in one currency opens WithdrawScreen for it. Zero
            // balances, or two or more, open the currency selection screen instead.
            if (state.balances.size == 1) {
                (balancePresenter.router as ConductorAppRouter)
                    .navigateTo(
                        SwitipsRoute.WithdrawScreen(state.balances.get(0).currency),
                        RouteContext((balancePresenter.scope as ScopeNode).name as String)
                    )
                    .invoke()
            } else {
                (balancePresenter.router as ConductorAppRouter)
                    .navigateTo(
                        SwitipsRoute.SelectWithdrawCurrencyScreen,
                        RouteContext((balancePresenter.scope as ScopeNode).name as String)
                    )
                    .invoke()
            }
            null
        }
        1 -> {
            ((presenter as BalancePresenter).balanceModel as BalanceModelImpl)
                .sendQrCode((value as QrCodeScanSuccess).code, null)
            null
        }
        2 -> {
            val code = (value as BalanceScreen.ViewState).code
            // A report is sent only when the state holds a code. With a null code nothing happens.
            if (code != null) {
                ((presenter as BalancePresenter).balanceModel as BalanceModelImpl).sendQrReport(code)
            }
            null
        }
        3 -> {
            // The country selection screen opens with a Fade transition, and only while no
            // purchase country is remembered. Once one is remembered, this kind does nothing.
            if (!(value as BalanceScreen.ViewState).isPurchaseCountryRemembered()) {
                val balancePresenter = presenter as BalancePresenter
                (balancePresenter.router as ConductorAppRouter)
                    .navigateTo(
                        SwitipsRoute.SelectPurchaseCountryScreen,
                        RouteContext(
                            (balancePresenter.scope as ScopeNode).name as String,
                            RouterTransitionType.Fade
                        )
                    )
                    .invoke()
            }
            null
        }
        else -> throw NullPointerException()
    }
}
