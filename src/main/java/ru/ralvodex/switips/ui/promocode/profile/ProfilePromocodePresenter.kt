/*
 * Presents the profile promocode screen: createIntents maps three view streams to events, reduce
 * returns the previous state unchanged, and commandReducer picks a side effect only for back
 * presses.
 */
package ru.ralvodex.switips.ui.promocode.profile

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.promocode.profile.ProfilePromocodeScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope
import javax.inject.Inject

class ProfilePromocodePresenter @Inject constructor(
    scope: Scope,
    router: Router<SwitipsRoute, in RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<ProfilePromocodeScreen.View, ViewState, PromocodeScreenEvent>(schedulers) {

    /**
     * Casts away the contravariant in-projection on the injected router so it is held as an
     * invariant Router.
     */
    @Suppress("UNCHECKED_CAST")
    val router = router as Router<SwitipsRoute, RouteContext>

    override val initialState: ViewState
        get() = ViewState()

    /**
     * BackPress yields a command built from the router cast to ConductorAppRouter; both open-page
     * events return null, so no side effect runs for them.
     */
    override fun commandReducer(
        previousState: ViewState,
        newState: ViewState,
        event: PromocodeScreenEvent
    ): (() -> Unit)? = when (event) {
        is BackPress -> command((router as ConductorAppRouter).backPress())
        is OpenActivePromocodes,
        is OpenNotActivePromocodes -> null
    }

    override fun reduce(previousState: ViewState, event: PromocodeScreenEvent): ViewState =
        previousState

    /**
     * Each view stream is mapped to an event; OpenActivePromocodes and OpenNotActivePromocodes get
     * a new instance per emission, while BackPress is a single object.
     */
    override fun createIntents(): List<Observable<out PromocodeScreenEvent>> = listOf(
        intent(ProfilePromocodeScreen.View::backPressIntent).map { BackPress },
        intent(ProfilePromocodeScreen.View::openActivePromocodePageIntent).map { OpenActivePromocodes() },
        intent(ProfilePromocodeScreen.View::openNotActivePromocodePageIntent).map { OpenNotActivePromocodes() }
    )
}
