/*
 * Turns done-button clicks into navigation to the main screen while keeping one unchanging view
 * state. createIntents maps clicks from the view to OpenDoneStarted. reduce leaves the state as it
 * is, and commandReducer returns the side-effect command that performs the navigation.
 */
package ru.ralvodex.switips.ui.payments.successconvert

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.payments.successconvert.SuccessConvertScreen.View
import ru.ralvodex.switips.ui.payments.successconvert.SuccessConvertScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class SuccessConvertPresenter @Inject constructor(
    router: Router<SwitipsRoute, RouteContext>,
    resourceReader: ResourceReader,
    scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {
    /**
     * The router is kept as a property because a plain constructor parameter is not visible inside
     * commandReducer.
     */
    private val router = router

    /**
     * Returns a deferred command rather than acting directly, so navigation happens only when the
     * caller runs the returned function.
     */
    override fun commandReducer(previousState: ViewState,
                                newState: ViewState,
                                event: ScreenEvent): () -> Unit = when (event) {
        is OpenDoneStarted -> {
            val screen = SwitipsRoute.MainScreen()
            // navigateTo yields a callable, and wrapping it defers the route change until the
            // command itself is invoked.
            val function = router.navigateTo(screen)
            val command: () -> Unit = {
                function()
            }
            command
        }
    }

    override val initialState: ViewState get() = ViewState.INITIAL

    /**
     * The view method reference lets the base class subscribe to the view's click stream, and each
     * Unit becomes the single OpenDoneStarted object.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent(View::openDoneIntent).map { OpenDoneStarted })

    /**
     * A click changes no state; its only effect is the command from commandReducer.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when (event) {
        is OpenDoneStarted -> previousState
    }
}
