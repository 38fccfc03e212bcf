/*
 * Turns the view's back intent into BackStarted and answers it with a router back command. State
 * never changes: the reducer returns the previous state, since ViewState carries no data.
 */
package ru.ralvodex.switips.ui.shops.switplanet

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class SwitPlanetPresenter @Inject constructor(
    scope: Scope,
    router: Router<SwitipsRoute, RouteContext>,
    schedulers: AppSchedulers
): BaseMviPresenter<SwitPlanetScreen.View, SwitPlanetScreen.ViewState, ScreenEvent>(
    schedulers
) {
    override val initialState: SwitPlanetScreen.ViewState get() = SwitPlanetScreen.ViewState
    private val router: Router<SwitipsRoute, RouteContext> = router

    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent(SwitPlanetScreen.View::backIntent).map { BackStarted }
    )

    override fun reduce(previousState: SwitPlanetScreen.ViewState, event: ScreenEvent): SwitPlanetScreen.ViewState = previousState

    override fun commandReducer(previousState: SwitPlanetScreen.ViewState, newState: SwitPlanetScreen.ViewState, event: ScreenEvent): (() -> Unit)? = when (event) {

        is BackStarted -> {
            // This cast throws ClassCastException if the injected router is not a
            // ConductorAppRouter.
            val appRouter = router as ConductorAppRouter<*>
            // back() runs when the event is reduced, but the function it returns runs only when
            // the command executes.
            val singleBack = appRouter.back()
            command { singleBack() }
        }
    }
}
