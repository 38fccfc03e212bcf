/*
 * Shows every balance account in an expandable list and turns user actions into intents for
 * AllAccountsPresenter. render hands each new state, together with the previous one, to
 * ViewStateDiffDispatcher, which calls back into renderBalances and renderPinnedCurrencies.
 * renderBalances creates a new AllAccountsAdapter wired to this controller's relays and to the
 * list's expand and collapse calls. It then applies the pinned currencies, which need an adapter
 * to already be set.
 */
package ru.ralvodex.switips.ui.balance.accounts.all

import android.view.View
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.util.UnitClickListener
import toothpick.ScopeImpl
import toothpick.config.Module

class AllAccountsController :
        ScopedMviController<AllAccountsScreen.ViewState, AllAccountsScreen.View, AllAccountsPresenter>(),
        AllAccountsScreen.View,
        AllAccountsScreen.ViewRenderer {

    /**
     * Keeps the view state across view recreation. It uses no named scope and no extra modules or
     * bindings.
     */
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes = R.layout.all_accounts_controller
        override val presenterClass = AllAccountsPresenter::class.java

        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings

        override val modules: List<Module>
            get() = emptyList()

        override val scopeName: String?
            get() = null

        override val shouldRetainViewState: Boolean
            get() = true
    }


    /**
     * Compares the new view state with the previous one and calls the matching render methods.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * Shared with every adapter this controller creates; its emissions become pinBalanceIntent.
     */
    private val pinBalanceRelay = PublishRelay.create<Balance>()

    /**
     * Gets the presenter from screenScope with no qualifier name.
     */
    override fun createPresenter(): AllAccountsPresenter =
            (screenScope as ScopeImpl).getInstance(AllAccountsPresenter::class.java, null)

    override fun onViewCreated(rootView: View) {}

    override fun pinBalanceIntent(): Observable<Balance> {
        return pinBalanceRelay
    }

    override fun renderPinnedCurrencies(currencies: List<String>?) {
        // A null list leaves the pins as they are. Otherwise the adapter is notified of the change
        // so each group view rebinds its pin icon.
        currencies?.let {
            // Does nothing if no adapter has been set yet. renderBalances calls this again after
            // installing a new adapter.
            view!!.findViewById<ExpandableListView>(R.id.all_accounts_list)!!.expandableListAdapter?.let {
                (it as AllAccountsAdapter).currencies = currencies
                it.notifyDataSetChanged()
            }
        }
    }

    private val openConverterRelay = PublishRelay.create<Unit>()
    /**
     * Converter clicks pass through the throttleFirst helper before reaching the presenter.
     */
    override fun openConverterIntent() = openConverterRelay.throttleFirst()


    /**
     * Needs the view to exist when this is subscribed.
     */
    override fun backIntent() = view!!.findViewById<Toolbar>(R.id.all_accounts_toolbar)!!.navigationClicks()

    override fun render(viewState: AllAccountsScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    override fun renderBalances(pair: Pair<List<Balance>, List<String>?>?) {
        // A null pair or null list leaves the current adapter in place.
        if (pair?.first != null) {
            val listView = view!!.findViewById<ExpandableListView>(R.id.all_accounts_list)
            // A new adapter brings empty view caches, so every row is inflated again.
            listView.setAdapter(AllAccountsAdapter(
                    balances = pair.first!!,
                    context = activity!!,
                    balanceClickListener = { id, isExpanded ->
                        if (isExpanded)
                            view!!.findViewById<ExpandableListView>(R.id.all_accounts_list)!!.expandGroup(id, true)
                        else
                            view!!.findViewById<ExpandableListView>(R.id.all_accounts_list)!!.collapseGroup(id)
                    },
                    pinBalanceRelay = pinBalanceRelay,
                    converterClickListener = UnitClickListener(openConverterRelay)
            ))
            renderPinnedCurrencies(pair.second)
        }
    }

    override fun onDestroyView(view: View) {
        // Detaches the adapter, which holds the activity context, before the view is torn down.
        view.findViewById<ExpandableListView>(R.id.all_accounts_list)!!.setAdapter(null as ExpandableListAdapter?)
        super.onDestroyView(view)
    }
}
