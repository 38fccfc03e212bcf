/*
 * Shows a user's orders and vouchers as two tabbed pages of a view pager, each page with a list,
 * an empty-state label and a swipe-to-refresh layout. onViewCreated inflates both pages, installs
 * their adapters and keeps the page views in nullable fields, and onDestroyView clears those
 * fields again. The presenter takes user intents from the Observable methods (back, the two swipe
 * refreshes, order and voucher clicks) and pushes view states into render. render hands each
 * state, together with the previous one, to a ViewStateDiffDispatcher built on this renderer. Two
 * LCE renderers bind each page's refresh state to its swipe layout and to snackbar errors, and
 * they report dismissals through eventRelay using the companion ids.
 */
package ru.ralvodex.switips.ui.main.purchases

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

import io.reactivex.Observable

import kotlinx.android.synthetic.main.all_purchases_controller.*
import kotlinx.android.synthetic.main.balance_page_orders.view.*
import kotlinx.android.synthetic.main.balance_page_vouchers.view.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.ui.balance.balance.adapters.BalanceOrdersAdapter
import ru.ralvodex.switips.ui.balance.balance.adapters.BalanceVouchersAdapter
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.mappers.showThemedError
import ru.ralvodex.switips.ui.core.staterenderer.AlertDialogSwipeLayoutLceStateRenderer
import ru.ralvodex.switips.ui.main.R

import toothpick.config.Module

class AllPurchasesController :
    ScopedMviController<AllPurchasesScreen.ViewState, AllPurchasesScreen.View, AllPurchasesPresenter>(),
    AllPurchasesScreen.View,
    AllPurchasesScreen.ViewRenderer {

    /**
     * These fields only hold views between onViewCreated and onDestroyView, so the members below
     * that dereference them with !! must run only in that window.
     */
    private var vouchersList: RecyclerView? = null
    private var vouchersEmptyView: android.view.View? = null
    private var vouchersSwipeLayout: SwipeRefreshLayout? = null

    private var ordersList: RecyclerView? = null
    private var ordersEmptyView: android.view.View? = null
    private var ordersSwipeLayout: SwipeRefreshLayout? = null

    /**
     * The dispatcher gets this controller as its ViewRenderer, so it can call renderVouchers and
     * renderOrders.
     */
    private val stateDispatcher = ViewStateDiffDispatcher(this)

    override fun backClicks(): Observable<Unit> {
        return all_purchases_toolbar.navigationClicks()
    }

    /**
     * Uses the main layout, resolves the presenter by class, adds no extra bindings or modules,
     * has no scope name and keeps the view state across view recreation.
     */
    override fun createScopedConfig() = object : Config {
        override val layoutRes: Int = R.layout.all_purchases_controller
        override val presenterClass = AllPurchasesPresenter::class.java
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        override val modules: List<Module> get() = emptyList()
        override val scopeName: String? get() = null
        override val shouldRetainViewState: Boolean get() = true
    }

    override fun createPresenter(): AllPurchasesPresenter =
        screenScope.getInstance(AllPurchasesPresenter::class.java)


    /**
     * Refreshes come from the vouchers page's swipe layout. If the page is not created yet, an
     * empty observable is returned, so nothing is emitted.
     */
    override fun refreshClicks(): Observable<Unit> {
        return vouchersSwipeLayout?.refreshes() ?: Observable.empty()
    }

    /**
     * Swiping on the orders page emits retry intents, not refresh intents.
     */
    override fun retryClicks(): Observable<Unit> {
        return ordersSwipeLayout?.refreshes() ?: Observable.empty()
    }

    /**
     * Clicks come from the orders adapter installed in onViewCreated and pass through
     * throttleFirst before they reach the presenter.
     */
    override fun orderClicks(): Observable<Order> {
        return (ordersList?.adapter as BalanceOrdersAdapter).clicks.throttleFirst()
    }

    override fun voucherClicks(): Observable<Voucher> {
        return (vouchersList?.adapter as BalanceVouchersAdapter).voucherClicks.throttleFirst()
    }

    override fun render(viewState: AllPurchasesScreen.ViewState) {
        // The previous state is passed along so the dispatcher can compare it with the new one.
        stateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * There is one renderer per page, so loading and errors for vouchers and for orders are shown
     * on separate swipe layouts. A dismissal emits the pair (event id, Unit).
     */
    override fun createStateRenderers() = listOf(
        AlertDialogSwipeLayoutLceStateRenderer<AllPurchasesScreen.ViewState>(
            progressBarProvider = { vouchersSwipeLayout!! },
            lceStateProvider = { it.refreshVouchersState },
            dismissListener = { eventRelay.accept(EVENT_ID_VOUCHERS_ERROR_DISMISSED to Unit) },
            showError = this::showError
        ),
        AlertDialogSwipeLayoutLceStateRenderer<AllPurchasesScreen.ViewState>(
            progressBarProvider = { ordersSwipeLayout!! },
            lceStateProvider = { it.refreshOrdersState },
            dismissListener = { eventRelay.accept(EVENT_ID_ORDERS_ERROR_DISMISSED to Unit) },
            showError = this::showError
        )
    )

    override fun onDestroyView(view: android.view.View) {
        // The references are cleared after super has run, so no page views stay held once the view
        // is destroyed.
        super.onDestroyView(view)
        vouchersList = null
        vouchersEmptyView = null
        vouchersSwipeLayout = null
        ordersList = null
        ordersEmptyView = null
        ordersSwipeLayout = null
    }

    /**
     * setItems replaces the adapter's list. The empty label shows only for an empty list: zero
     * vouchers gives VISIBLE, and three gives GONE.
     */
    override fun renderVouchers(vouchers: List<Voucher>) {
        (vouchersList!!.adapter as ItemListAdapter<Voucher, *>).setItems(vouchers)
        vouchersEmptyView!!.visibility = if (vouchers.isEmpty()) VISIBLE else GONE
    }

    override fun renderOrders(orders: List<Order>) {
        (ordersList!!.adapter as ItemListAdapter<Order, *>).setItems(orders)
        ordersEmptyView!!.visibility = if (orders.isEmpty()) VISIBLE else GONE
    }

    /**
     * A long snackbar on rootView, with the listener passed to showThemedError.
     */
    private fun showError(rootView: android.view.View, message: String, listener: () -> Unit) {
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
            .showThemedError(listener)
    }

    override fun onViewCreated(rootView: android.view.View) {
        // The titles run orders first, then vouchers, matching the page order given to the pager
        // adapter below.
        val titles = arrayOf(
            resources!!.getString(R.string.all_purchases_tab_orders),
            resources!!.getString(R.string.all_purchases_tab_vouchers)
        )

        // The pager is passed as parent only for layout params. attachToRoot is false because the
        // pager adapter adds the page itself.
        val pageVouchersView = LayoutInflater.from(
            rootView.context
        )
            .inflate(R.layout.balance_page_vouchers, all_purchases_pager, false)
        val pageOrdersView = LayoutInflater.from(
            rootView.context
        )
            .inflate(R.layout.balance_page_orders, all_purchases_pager, false)

        all_purchases_pager.adapter = BalancePagesAdapter(
            arrayOf(pageOrdersView, pageVouchersView),
            titles
        )

        // Creates one tab per pager page, labelled with the adapter's titles.
        all_purchases_tabs.setupWithViewPager(all_purchases_pager)

        vouchersList = pageVouchersView.balance_voucher_list.apply {
            adapter = BalanceVouchersAdapter()
            layoutManager = LinearLayoutManager(rootView.context)
            addItemDecoration(
                ItemDateDecoration(
                    activity!!
                )
            )
        }
        ordersList = pageOrdersView.balance_order_list.apply {
            adapter = BalanceOrdersAdapter()
            layoutManager = LinearLayoutManager(rootView.context)
            addItemDecoration(
                ItemDateDecoration(
                    activity!!
                )
            )
        }
        vouchersEmptyView = pageVouchersView.balance_vouchers_empty_title
        ordersEmptyView = pageOrdersView.balance_orders_empty_title
        vouchersSwipeLayout = pageVouchersView.balance_vouchers_swipe_layout
        ordersSwipeLayout = pageOrdersView.balance_orders_swipe_layout

        // Give the tab views fixed ids
        (all_purchases_tabs.getChildAt(0) as ViewGroup)
            .getChildAt(0).id = R.id.all_purchases_tab_orders
        (all_purchases_tabs.getChildAt(0) as ViewGroup)
            .getChildAt(1).id = R.id.all_purchases_tab_vouchers
    }

    private companion object {
        /**
         * Distinct ids tell the presenter which page's error was dismissed.
         */
        const val EVENT_ID_VOUCHERS_ERROR_DISMISSED = 1
        const val EVENT_ID_ORDERS_ERROR_DISMISSED = 2
    }

}
