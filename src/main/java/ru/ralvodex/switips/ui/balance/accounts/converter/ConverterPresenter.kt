/*
 * Turns balance-model streams and converter view intents into one state and command flow for the
 * converter screen. The two model streams feed reduce, which fills the two halves of the from/to
 * pair on its own schedule. The four view intents leave the state unchanged. commandReducer turns
 * each of them into a side effect: a router back command, or a ConverterRouteAction built from a
 * numeric selector, the presenter and the state before the event.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.ui.balance.accounts.converter.ConverterScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope
import unnamed.ConverterRouteAction

class ConverterPresenter @Inject constructor(
    val balanceModel: BalanceModel,
    router: Router<SwitipsRoute, in RouteContext>,
    val scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<ConverterScreen.View, ViewState, ScreenEvent>(schedulers) {

    /**
     * The constructor's router is in-projected, so this unchecked cast exposes it as a plain
     * Router over RouteContext and its members can be used with that type.
     */
    @Suppress("UNCHECKED_CAST")
    val router = router as Router<SwitipsRoute, RouteContext>

    /**
     * A getter, so each read builds a fresh ViewState whose pair is null.
     */
    override val initialState: ViewState get() = ViewState()

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent { balanceModel.balances() }.map { BalancesResult(it) },
            intent { balanceModel.fromTo() }.map { fromTo -> FromToResult(fromTo) },
            intent(ConverterScreen.View::changeFromIntent).map { ChangeFromStarted() },
            intent(ConverterScreen.View::changeToIntent).map { ChangeToStarted() },
            intent(ConverterScreen.View::switchFromToIntent).map { SwitchStarted() },
            intent(ConverterScreen.View::backIntent).map { BackStarted() }
        )
    }

    /**
     * Each result fills one half of the pair and keeps the other: from a null pair,
     * FromToResult(x) gives (x, null) and a later BalancesResult(b) gives (x, b).
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when (event) {
            is BackStarted -> previousState
            is SwitchStarted,
            is ChangeFromStarted,
            is ChangeToStarted -> previousState
            is BalancesResult -> previousState.copy(fromTo = previousState.fromTo?.first to event.balances)
            is FromToResult -> previousState.copy(fromTo = event.fromTo to previousState.fromTo?.second)
        }
    }

    override fun commandReducer(
        previousState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ): (() -> Unit)? {
        return when (event) {
            // the back command is taken from the router now and run when the command executes
            is BackStarted -> router.back().let { backCommand -> { backCommand() } }
            is SwitchStarted -> ConverterRouteAction(0, this, previousState)
            is ChangeFromStarted -> ConverterRouteAction(1, this, previousState)
            is ChangeToStarted -> ConverterRouteAction(2, this, previousState)
            else -> null
        }
    }
}
