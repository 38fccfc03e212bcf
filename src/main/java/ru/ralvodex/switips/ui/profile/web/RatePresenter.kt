/*
 * Turns the rate screen's back and profile-settings intents into navigation. The view state is a
 * single object, so reduce returns it unchanged for every event and all the work happens in
 * createEffect. There, BackStarted goes back and GoToProfileSettingsStarted replaces this screen
 * with the profile data screen.
 */
package ru.ralvodex.switips.ui.profile.web

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class RatePresenter(
    scope: Scope,
    router: Router<SwitipsRoute, in RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<RateScreen.View, RateScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Removes the in-projection so the router can be used as Router<SwitipsRoute, RouteContext> by
     * the navigation calls below.
     */
    @Suppress("UNCHECKED_CAST")
    private val router = router as Router<SwitipsRoute, RouteContext>

    override val initialState: RateScreen.ViewState
        get() = RateScreen.ViewState

    override fun reduce(
        previousState: RateScreen.ViewState,
        event: ScreenEvent
    ): RateScreen.ViewState = previousState

    /**
     * Each view stream is mapped to its event object; events carry no data because the view emits
     * Unit.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { it.backIntent() }.map { BackStarted },
        intent { it.goToProfileSettingsIntent() }.map { GoToProfileSettingsStarted }
    )

    override fun createEffect(
        previousState: RateScreen.ViewState,
        newState: RateScreen.ViewState,
        event: ScreenEvent
    ): () -> Unit = when (event) {
        is BackStarted -> router.back()
        is GoToProfileSettingsStarted -> router.pushReplacement(SwitipsRoute.ProfileDataScreen)
    }
}
