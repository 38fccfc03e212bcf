/*
 * Conductor-based MVI controller for picking one balance currency from a list. It builds its
 * presenter from the screen key's currency fields and from the BalanceModel, Router and
 * AppSchedulers it gets from the screen scope. It sends the presenter two intents: currency taps
 * from list rows and toolbar back clicks. render hands each new view state, with the one currently
 * held, to a ViewStateDiffDispatcher built with this controller as its renderer. onViewCreated
 * must install the BalanceAdapter before renderBalances runs, because renderBalances casts the
 * list's adapter to that type.
 */
package ru.ralvodex.switips.ui.balance.accounts.select

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.balance_select_controller.*
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.util.ClickListener
import toothpick.config.Module

class BalanceSelectController :
        ScopedMviController<BalanceSelectScreen.ViewState, BalanceSelectScreen.View, BalanceSelectPresenter>(),
        BalanceSelectScreen.View,
        BalanceSelectScreen.ViewRenderer {

    private val viewStateDiffDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Carries each tapped row's currency from the adapter's ClickListener to selectedCurrency(); a
     * PublishRelay has no error or completion, so the intent stream never ends on its own.
     */
    private val selectedCurrencyRelay = PublishRelay.create<String>()

    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            private val layoutId: Int = R.layout.balance_select_controller
            private val presenterClassValue: Class<BalanceSelectPresenter> = BalanceSelectPresenter::class.java

            override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings

            override val modules: List<Module> get() = emptyList()
            override val shouldRetainViewState: Boolean get() = true
            override val scopeName: String? get() = null

            override val presenterClass: Class<BalanceSelectPresenter> get() = presenterClassValue
            override val layoutRes: Int get() = layoutId
        }
    }

    override fun onViewCreated(view: View) {
        balance_select_balances.layoutManager = LinearLayoutManager(view.context)
        // With allSelected and showMinimum both false, only the row that matches selectedCurrency
        // is highlighted and minimums stay hidden; the ClickListener's initial empty value is
        // replaced on every row tap.
        balance_select_balances.adapter = BalanceAdapter(ClickListener(selectedCurrencyRelay, ""), false, false)
    }

    override fun createPresenter(): BalanceSelectPresenter {
        val selectedCurrency = key<BalanceSelectScreenKey>().selectedCurrency
        val disabledCurrency = key<BalanceSelectScreenKey>().disabledCurrency
        val isFromCurrency = key<BalanceSelectScreenKey>().isFromCurrency
        val balanceModel = screenScope.getInstance(BalanceModel::class.java)
        // The cast to Router<SwitipsRoute, RouteContext> is not checked at runtime because of type
        // erasure.
        val router = screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
        val appSchedulers = screenScope.getInstance(AppSchedulers::class.java)
        return BalanceSelectPresenter(selectedCurrency, disabledCurrency, isFromCurrency,
                balanceModel, router, appSchedulers)
    }

    override fun selectedCurrency(): Observable<String> = selectedCurrencyRelay.throttleFirst()

    override fun backIntent(): Observable<Unit> = balance_select_toolbar.navigationClicks()

    override fun render(viewState: BalanceSelectScreen.ViewState) {
        // Passes the incoming state together with getViewState(), the state the controller
        // currently holds, so the dispatcher can compare the two.
        viewStateDiffDispatcher.dispatch(viewState, getViewState())
    }

    override fun renderBalances(balances: List<Balance>?) {
        // A null list leaves the current rows as they are.
        if (balances != null) {
            (balance_select_balances.adapter as BalanceAdapter).setItems(balances)
            val currentAdapter = balance_select_balances.adapter as BalanceAdapter
            val disabledCurrency = key<BalanceSelectScreenKey>().selectedCurrency
            // Finds the key's selectedCurrency among the new items. With items USD, EUR and key
            // currency EUR, the position is 1 and row 1 is rebound highlighted. If no currency
            // matches, the result is -1 and nothing changes.
            val selectedPosition = currentAdapter.items.indexOfFirst { disabledCurrency == (it as Balance).currency }
            if (selectedPosition != -1) {
                currentAdapter.apply {
                    // Set before notifyItemChanged(selectedPosition) so that any rebind sees the new currency.
                    selectedCurrency = disabledCurrency
                    notifyItemChanged(selectedPosition)
                }
            }
        }
    }
}
