/*
 * Runs the screen where a balance currency is picked. The balances from balanceModel, the view's
 * currency clicks and its back clicks each become an event. reduce stores only the balance list,
 * with disabledCurrency removed. commandReducer turns the two click events into deferred actions.
 */
package ru.ralvodex.switips.ui.balance.accounts.select

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class BalanceSelectPresenter(
    selectedCurrency: String,
    private val disabledCurrency: String,
    private val isFromCurrency: Boolean,
    private val balanceModel: BalanceModel,
    router: Router<SwitipsRoute, in RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<BalanceSelectScreen.View, BalanceSelectScreen.ViewState, ScreenEvent>(schedulers) {
    val router = router as Router<SwitipsRoute, RouteContext>

    override val initialState get() = BalanceSelectScreen.ViewState()

    override fun createIntents() = listOf(
             intent { balanceModel.balances() }
                 .map { BalanceResult(it) },
             intent { it.selectedCurrency() }
                 .map { SelectedCurrencyStarted(it) },
             intent { it.backIntent() }
                 .map { BackStarted() }
         )

    override fun reduce(
        previousState: BalanceSelectScreen.ViewState,
        event: ScreenEvent
    ): BalanceSelectScreen.ViewState {
        // Click events leave state untouched, so their work lives only in commandReducer. For
        // example, balances USD and EUR with disabledCurrency EUR keep just USD.
        return when (event) {
            is BalanceResult ->
                previousState.withBalances(event.balances.filter { it.currency != disabledCurrency })
            is SelectedCurrencyStarted -> previousState
            is BackStarted -> previousState
        }
    }

    override fun commandReducer(
        previousState: BalanceSelectScreen.ViewState,
        newState: BalanceSelectScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? = when (event) {
        is SelectedCurrencyStarted -> {
            {
                // isFromCurrency decides which side of the pair gets the picked currency. The back
                // action is then fetched and invoked at once, which closes the screen.
                if (isFromCurrency) {
                    balanceModel.updateFrom(event.currency)
                } else {
                    balanceModel.updateTo(event.currency)
                }
                router.backAction()()
            }
        }
        is BackStarted -> {
            // Here the back action is fetched while the event is mapped, and only the returned
            // lambda invokes it later.
            val backAction = router.backAction();
            { backAction() }
        }
        else -> null
    }
}
