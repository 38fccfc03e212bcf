/*
 * Drives the all-balances screen as an MVI presenter. View clicks and balance and withdraw model
 * streams become ScreenEvents in createIntents. reduce folds each event into an immutable
 * ViewState. commandReducer then maps some events to side effects: navigation, a withdraw
 * availability check, or a forced balance refresh. A withdraw runs in two steps: a click triggers
 * the check, and navigation happens only when the model later reports withdraw as available.
 */
package ru.ralvodex.switips.ui.main.balances

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toWithdrawAvailableError
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.main.balances.AllBalancesScreen.View
import ru.ralvodex.switips.ui.main.balances.AllBalancesScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class AllBalancesPresenter(
    val balanceModel: BalanceModel,
    val withdrawModel: WithdrawModel,
    private val router: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    private val scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

    /**
     * Each stream maps to exactly one ScreenEvent type, so reduce and commandReducer can branch on
     * event class alone.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent(View::navigationClicks).map { BackStarted() },

            intent { balanceModel.balances() }.map(::BalancesResult),

            intent(View::withdrawClicks).map { WithdrawRequested() },

            intent { withdrawModel.withdrawAvailableChanges() }
                .map { state ->
                    val error = state.error?.let { it.toWithdrawAvailableError(resourceReader) }
                    // Loading and content pass through unchanged, and only the error is turned
                    // into display text. A null error stays null.
                    WithdrawAvailableStateChanged(LceStateGeneric(state.isLoading, state.content, error))
                },

            intent { withdrawModel.observeWithdrawAvailable() }.map { WithdrawAvailable() },

            intent(View::declinedMessageDismisses).map { WithdrawDeclinedMessageDismissed() },

            intent(View::declinedMessageAccepts).map { WithdrawDeclinedMessageAccepted() },
            intent(View::refreshRequests).map { BalanceRefreshStarted },

            intent { balanceModel.refreshAllState() }
                .map { RefreshState(it.lceStateToUiModel(resourceReader)) }
        )
    }

    /**
     * Events that return previousState unchanged exist only to trigger a command in
     * commandReducer.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when (event) {
            is BackStarted -> previousState
            is BalancesResult -> previousState.copy(balances = event.balances)
            is WithdrawRequested -> previousState
            is WithdrawAvailableStateChanged -> previousState.copy(withdrawAvailableState = event.state)
            is WithdrawAvailable -> previousState
            is WithdrawDeclinedMessageDismissed -> previousState.copy(withdrawAvailableState = null)
            is WithdrawDeclinedMessageAccepted -> previousState
            is BalanceRefreshStarted -> previousState.copy(balances = null)
            is RefreshState -> previousState.copy(refreshing = event.state.isLoading)
        }
    }

    /**
     * Returns a deferred action for the event, or null for events that have no side effect.
     */
    override fun commandReducer(
        previousState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ): (() -> Any)? {
        return when (event) {
            is BackStarted -> command(router.back())
            is WithdrawRequested -> command {
                // Only starts the check. If withdraw is available, the model's stream emits
                // WithdrawAvailable, which is handled below.
                withdrawModel.checkWithdrawAvailable()
            }
            is WithdrawAvailable -> command {
                // a single balance goes straight to its withdraw screen, otherwise a currency is picked first
                val balances = previousState.balances ?: emptyList()
                if (balances.size == 1) {
                    // The size check above guarantees the list is non-null and has an element at
                    // index 0.
                    val balance = previousState.balances!![0]
                    // The route context carries the presenter's scope name, which is cast to
                    // String.
                    router.navigateTo(SwitipsRoute.WithdrawScreen(balance.currency), RouteContext(scope.name as String)).invoke()
                } else {
                    router.navigateTo(SwitipsRoute.SelectWithdrawCurrencyScreen, RouteContext(scope.name as String)).invoke()
                }
            }
            is BalanceRefreshStarted -> command {
                balanceModel.refreshAll(true)
            }
            is WithdrawDeclinedMessageAccepted -> router.push(SwitipsRoute.PaypassSetupScreen(restartAfterSave = false))
            else -> null
        }
    }

    /**
     * The getter builds a fresh default ViewState on each read.
     */
    override val initialState: ViewState get() {
        return ViewState()
    }
}
