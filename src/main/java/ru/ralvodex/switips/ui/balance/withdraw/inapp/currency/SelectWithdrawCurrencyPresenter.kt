/*
 * Runs the screen for choosing which currency to withdraw in. Back taps, the balance stream and
 * currency picks each become events. Only balance results change the view state, while back and
 * currency events become navigation side effects.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.currency

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class SelectWithdrawCurrencyPresenter(
    private val scope: Scope,
    private val balanceModel: BalanceModel,
    private val router: Router<SwitipsRoute, in RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<SelectWithdrawCurrencyScreen.View, SelectWithdrawCurrencyScreen.ViewState, ScreenEvent>(schedulers) {

    override val initialState: SelectWithdrawCurrencyScreen.ViewState get() = SelectWithdrawCurrencyScreen.ViewState()

    /**
     * Each source maps to one event type; balances come from BalanceModel, not from the view.
     */
    override fun getIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent(SelectWithdrawCurrencyScreen.View::backIntent).map { BackStarted() },
        intent { balanceModel.balances() }.map(::BalancesResult),
        intent(SelectWithdrawCurrencyScreen.View::currencySelectIntent).map(::CurrencySelected)
    )

    override fun reduce(
        previousState: SelectWithdrawCurrencyScreen.ViewState,
        event: ScreenEvent
    ): SelectWithdrawCurrencyScreen.ViewState {
        // The when has no else, so adding a ScreenEvent subtype stops this compiling until it is
        // handled here. Only BalancesResult changes state; the other two events do their work in
        // createEffect.
        return when (event) {
            is BalancesResult -> previousState.withBalances(balances = event.balances)
            is CurrencySelected -> previousState
            is BackStarted -> previousState
        }
    }

    override fun createEffect(
        previousState: SelectWithdrawCurrencyScreen.ViewState,
        newState: SelectWithdrawCurrencyScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? {
        return when (event) {
            is BackStarted -> {
                // router.back() is called now and yields the action; the lambda puts off invoking
                // it until the effect runs.
                val back = router.back()
                ({ back() })
            }
            is CurrencySelected -> {
                val route = SwitipsRoute.WithdrawScreen(event.currency)
                // The cast assumes the scope name is a String; a name of any other type throws
                // ClassCastException here.
                val routeContext = RouteContext(scope.name as String)
                val navigate = router.navigateTo(route, routeContext)
                ({ navigate() })
            }
            else -> null
        }
    }
}
