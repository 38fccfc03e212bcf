/*
 * A presenter for the balance-selected screen, built on the shared MVI base. It declares no
 * intents, so its events come from no source. Its state stays the single ViewState object, and it
 * schedules no commands.
 */
package ru.ralvodex.switips.ui.payments.balance

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.switips.ui.payments.balance.BalanceSelectedScreen.ViewState
import toothpick.Scope

class BalanceSelectedPresenter(
    private val scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<BalanceSelectedScreen.View, ViewState, ScreenEvent>(schedulers) {

    /**
     * The state is the ViewState singleton itself, so every call returns the same instance.
     */
    override val initialState: ViewState get() {
        return ViewState
    }

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return emptyList()
    }

    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        // With only an else branch, every event leaves the state unchanged.
        return when (event) {
            else -> previousState
        }
    }

    override fun commandReducer(
        previousState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ): (() -> Unit)? {
        // No event produces a command.
        return when (event) {
            else -> null
        }
    }
}
