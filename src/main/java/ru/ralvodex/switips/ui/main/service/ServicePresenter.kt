/*
 * Turns the view's load request and the model's service info into screen events, then reduces them
 * into state. LoadStarted leaves the state unchanged while its effect reads loadServiceInfo, and
 * each LoadedEvent stores its response. Both paths need the injected MainModel to be a
 * MainModelImpl, or the cast throws.
 */
package ru.ralvodex.switips.ui.main.service

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.switips.domain.main.MainModel
import ru.ralvodex.switips.domain.main.MainModelImpl

class ServicePresenter @Inject constructor(val mainModel: MainModel, schedulers: AppSchedulers) :
    BaseMviPresenter<ServiceScreen.View, ServiceScreen.ViewState, ScreenEvent>(schedulers) {
    override val initialState: ServiceScreen.ViewState
        get() = ServiceScreen.ViewState()
    override fun createIntents(): List<Observable<out ScreenEvent>> =
        listOf(
            intent { it.loadServiceIntent() }.map { LoadStarted() },
            intent { (mainModel as MainModelImpl).loadServiceInfo }.map { LoadedEvent(it) }
        )
    override fun createEffect(
        previousState: ServiceScreen.ViewState,
        newState: ServiceScreen.ViewState,
        event: ScreenEvent
    ): () -> Unit {
        // The effect for LoadStarted only reads the loadServiceInfo property; LoadedEvent has no
        // effect.
        return when (event) {
            is LoadStarted -> {
                {
                    (mainModel as MainModelImpl).loadServiceInfo
                }
            }
            is LoadedEvent -> {
                {}

            }
        }
    }

    /**
     * Exhaustive over the sealed events, so no else branch is needed.
     */
    override fun reduce(previousState: ServiceScreen.ViewState, event: ScreenEvent): ServiceScreen.ViewState =
        when (event) {
            is LoadStarted -> previousState
            is LoadedEvent -> previousState.copyWith(event.service)
        }
}
