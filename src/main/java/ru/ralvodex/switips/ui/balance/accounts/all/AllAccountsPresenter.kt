/*
 * Merges the balance model's streams and the view's intents into one flow of ScreenEvent values,
 * folds them into ViewState, and turns some events into side effects. The base presenter runs
 * reduce for state changes and commandReducer for commands. Only the two result events change
 * state, while back, pin and converter events act only through commands.
 */
package ru.ralvodex.switips.ui.balance.accounts.all

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.ui.balance.accounts.all.AllAccountsScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class AllAccountsPresenter(
    private val balanceModel: BalanceModel,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val scope: Scope,
    schedulers: AppSchedulers) : BaseMviPresenter<AllAccountsScreen.View, ViewState, ScreenEvent>(schedulers) {

    /**
     * The list holds five streams, two from the balance model and three from view intents, each
     * cast up to ScreenEvent so they share one element type.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent { balanceModel.balances() }
                .map { BalanceResult(it) as ScreenEvent },
            intent { balanceModel.pinnedCurrencies() }
                .map { PinnedCurrenciesResult(it) as ScreenEvent },
            intent(AllAccountsScreen.View::pinBalanceIntent)
                .map { PinBalanceStarted(it) as ScreenEvent },
            intent(AllAccountsScreen.View::backIntent)
                .map { BackStarted() as ScreenEvent },
            intent(AllAccountsScreen.View::openConverterIntent)
                .map { OpenConverterStarted() as ScreenEvent })
    }

    override val initialState: ViewState get() = ViewState()

    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when (event) {
            is BackStarted -> previousState
            is BalanceResult -> previousState.copy(
                    balances = Pair(event.balances, previousState.pinnedCurrencies))
            is PinnedCurrenciesResult -> previousState.copy(
                    pinnedCurrencies = event.currencies)
            is PinBalanceStarted -> previousState
            is OpenConverterStarted -> previousState
        }
    }

    /**
     * Returns the action to run for an event, or null for result events that only change state.
     */
    override fun commandReducer(previousState: ViewState,
                                newState: ViewState,
                                event: ScreenEvent): (() -> Unit)? =
        when (event) {
            is BackStarted -> command(router.back())
            is BalanceResult -> null
            is PinnedCurrenciesResult -> null
            is PinBalanceStarted -> command { balanceModel.updatePinned(event.balance) }
            is OpenConverterStarted -> command(
                router.to(SwitipsRoute.ConverterScreen, RouteContext(scope.name as String))
            )
        }
}
