/*
 * Presenter that maps each OK tap to ConfirmStarted and answers it with navigation to the home
 * screen. The view state never changes, because reduce returns the previous state unchanged. All
 * of the effect is produced in commandReducer, which returns a deferred action for the base
 * presenter to run.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.noconsideration

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.pushAndRemoveUntil
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class NoConsiderationPresenter @Inject constructor(
        appRouter: Router<SwitipsRoute, in RouteContext>,
        schedulers: AppSchedulers
) : BaseMviPresenter<NoConsiderationScreen.View, NoConsiderationScreen.ViewState, ConfirmStarted>(
        schedulers) {

    /**
     * The unchecked cast fixes the router's context type to RouteContext so it can be passed to
     * pushAndRemoveUntil.
     */
    private val router = appRouter as Router<SwitipsRoute, RouteContext>

    override val initialState: NoConsiderationScreen.ViewState get()
            = NoConsiderationScreen.ViewState()

    override fun createIntents(): List<Observable<out ConfirmStarted>>
            = listOf(intent { it.okIntent() }.map { ConfirmStarted })

    override fun reduce(previousState: NoConsiderationScreen.ViewState,
                        event: ConfirmStarted
    ): NoConsiderationScreen.ViewState = previousState

    override fun commandReducer(previousState: NoConsiderationScreen.ViewState,
                                newState: NoConsiderationScreen.ViewState,
                                event: ConfirmStarted): () -> Unit {
        // The predicate returns false for every route, and the navigation built here runs only
        // when the returned lambda is invoked.
        val navigation = router.pushAndRemoveUntil(SwitipsRoute.homeScreen()) { false }
        return { navigation() }
    }
}
