/*
 * Connects the all-balances layout to an MVI presenter. User input leaves the view as Observables:
 * withdraw clicks, swipe refreshes, toolbar navigation, and dialog results that are pushed into
 * eventRelay under keys 0 and 1. Each new ViewState returns through render, which passes it with
 * the previous state to viewStateDispatcher; that dispatcher was built with this controller as the
 * ViewRenderer. Every render method takes a nullable value and returns early on null, so a field
 * left null draws nothing. On a withdraw error, the controller shows either a toast or one of two
 * dialogs, and each path feeds the same relay keys back out.
 */
package ru.ralvodex.switips.ui.main.balances

import android.view.View
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.Observable
import kotlinx.android.synthetic.main.all_balances_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.ui.balance.balance.WithdrawAvailableError
import ru.ralvodex.switips.ui.balance.balance.adapters.BalanceAdapter
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.main.R
import toothpick.config.Module

class AllBalancesController : ScopedMviController<AllBalancesScreen.ViewState, AllBalancesScreen.View, AllBalancesPresenter>(),
    AllBalancesScreen.View, AllBalancesScreen.ViewRenderer {

    /**
     * Built with this controller as the renderer, so the dispatcher's calls land in the render
     * methods below.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * The presenter is looked up by class in screenScope with a null qualifier name, so the scope
     * must already hold a binding for it.
     */
    override fun createPresenter(): AllBalancesPresenter = screenScope.getInstance(AllBalancesPresenter::class.java, null)

    /**
     * View-state retention is on, the scope name is null, and no modules or extra bindings are
     * added beyond what the base class sets up.
     */
    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes: Int = R.layout.all_balances_controller
        override val shouldRetainViewState: Boolean get() = true
        override val scopeName: String? get() = null
        override val presenterClass = AllBalancesPresenter::class.java
        override val modules: List<Module> get() = emptyList()
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
    }

    override fun onViewCreated(rootView: View) {
        // Runs on every view creation, so each recreation logs the event again.
        FirebaseLogger.logEvent("withdraw_balances_list")
        // The !! throws if the controller has no resources, for example when it is not attached.
        all_balances_withdraw.setText(resources!!.getString(R.string.all_balances_withdraw))
        // renderBalances later casts the list's adapter to BalanceAdapter, which depends on this
        // assignment.
        all_balances_list.setAdapter(BalanceAdapter())
    }

    /**
     * Each stream emits Unit per user action and does no debouncing of its own.
     */
    override fun withdrawClicks(): Observable<Unit> = all_balances_withdraw.clicks()
    override fun refreshRequests(): Observable<Unit> = all_balances_list_swipe.refreshes()
    override fun navigationClicks(): Observable<Unit> = all_balances_toolbar.navigationClicks()
    // Relay keys: 1 = setup chosen in the declined dialog, 0 = declined message closed
    override fun declinedMessageAccepts(): Observable<Unit> = eventRelay.filterEvents(1)
    override fun declinedMessageDismisses(): Observable<Unit> = eventRelay.filterEvents(0)

    /**
     * previousViewState comes from the base class and may be null on the first render.
     */
    override fun render(viewState: AllBalancesScreen.ViewState) = viewStateDispatcher.dispatch(viewState, previousViewState)

    override fun renderBalances(balances: List<Balance>?) {
        // A null list means the field was not set, so the current contents stay on screen.
        balances ?: return
        // Both casts depend on the adapter set in onViewCreated; the whole list is replaced and
        // then fully redrawn.
        all_balances_list.apply {
            (expandableListAdapter as BalanceAdapter).balances = balances
            (expandableListAdapter as BalanceAdapter).notifyDataSetChanged()
        }
    }

    override fun renderWithdrawState(state: LceStateGeneric<Unit, WithdrawAvailableError>?) {
        // With a null state, the button and any dialogs stay as they are.
        state ?: return
        with(all_balances_withdraw) {
            // The button is given only two states: loading, or success(Unit) for everything else,
            // including an error.
            if (state.isLoading) applyState(LceStateGeneric.loading())
            else applyState(LceStateGeneric.success(Unit))
        }
        // Cases are checked in order, so an error with both genericError and payPassLimit set
        // takes only the toast path.
        if (state.isError) {
            when {
                state.error!!.genericError -> {
                    // No dialog is shown on this path, so dismiss key 0 is sent immediately to
                    // match what the dialog paths send on close.
                    eventRelay.accept(0 to Unit)
                    showShortError(state.error!!.message)
                }
                // The !! throws if the controller has no activity; this dialog has only an OK
                // button, and any dismissal sends key 0.
                state.error!!.payPassLimit -> SwitipsAlertDialog.Builder(this@AllBalancesController.activity!!).apply {
                    title = state.error!!.title
                    message = state.error!!.message
                    positiveTextRes = R.string.action_ok
                    setOnDismissListener { eventRelay.accept(0 to Unit) }
                }.show()
                else -> SwitipsAlertDialog.Builder(this@AllBalancesController.activity!!).apply {
                    titleRes = R.string.balance_withdraw_available_paypass_error_title
                    message = resources!!.getString(R.string.balance_withdraw_available_paypass_error_message)
                    positiveTextRes = R.string.setup
                    positiveListener = { eventRelay.accept(1 to Unit) }
                    negativeTextRes = R.string.action_cancel
                    setOnDismissListener { eventRelay.accept(0 to Unit) }
                }.show()
            }
        }
    }

    override fun renderRefreshing(refreshing: Boolean?) {
        // A null value and false both hide the refresh spinner.
        all_balances_list_swipe.isRefreshing = refreshing == true
    }

}
