/*
 * Turns each confirm tap into navigation to the home screen. The okIntent click is mapped to
 * ConfirmStarted, and reduce returns the state unchanged. commandReducer then returns a lambda
 * that runs a route command built from the router.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.consideration

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.pushAndRemoveUntil
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.balance.purchase.register.consideration.ConsiderationScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import javax.inject.Inject

class ConsiderationPresenter @Inject constructor(
    appRouter: Router<SwitipsRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<ConsiderationScreen.View, ViewState, ConfirmStarted>(schedulers) {

    private val router = appRouter

    override val initialState: ViewState get() = ViewState()

    /**
     * The state holds nothing, so every event returns the previous state unchanged.
     */
    override fun reduce(previousState: ViewState, event: ConfirmStarted): ViewState {
        return previousState
    }

    override fun commandReducer(
        previousState: ViewState,
        newState: ViewState,
        event: ConfirmStarted
    ): (() -> Unit)? {
        // The predicate returns false for every route, so pushAndRemoveUntil keeps none of the
        // earlier routes beneath the home screen.
        val routeCommand = router.pushAndRemoveUntil(SwitipsRoute.homeScreen()) { false }
        return { routeCommand() }
    }

    /**
     * There is a single intent source, so ConfirmStarted is the only event this presenter ever
     * reduces.
     */
    override fun createIntents(): List<Observable<out ConfirmStarted>> {
        return listOf<Observable<ConfirmStarted>>(
            intent(ConsiderationScreen.View::okIntent).map { ConfirmStarted })
    }
}
