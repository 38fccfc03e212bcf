/*
 * Drives the balance screen: it builds a two-page pager (vouchers and orders), an expandable
 * balances list, a QR scan button and a cash-out button, and turns their clicks, swipe refreshes
 * and dialog results into the presenter's intent streams. Most intents are read from eventRelay by
 * numeric id, and dialogs and callbacks in this class push those ids back when the user dismisses
 * or confirms something. Each new ViewState goes through render, which hands it to a diff
 * dispatcher that calls the render* methods here. The page views exist only between onViewCreated
 * and onDestroyView, so every intent, renderer and render method that uses them depends on that
 * window.
 */
package ru.ralvodex.switips.ui.balance.balance

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ExpandableListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.balance_controller.*
import kotlinx.android.synthetic.main.balance_page_orders.view.*
import kotlinx.android.synthetic.main.balance_page_vouchers.view.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.formatMoney
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.switips.domain.balance.di.DomainBalanceModule
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.fiscal.QrInfo
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.ui.balance.BuildConfig
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.balance.adapters.BalanceAdapter
import ru.ralvodex.switips.ui.balance.balance.adapters.BalanceOrdersAdapter
import ru.ralvodex.switips.ui.balance.balance.adapters.BalanceVouchersAdapter
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import ru.ralvodex.switips.ui.core.mappers.showThemedError
import ru.ralvodex.switips.ui.core.staterenderer.AlertDialogLceStateRenderer
import ru.ralvodex.switips.ui.core.staterenderer.AlertDialogSwipeLayoutLceStateRenderer
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.core.views.SimplePageChangeListener
import ru.ralvodex.switips.ui.qrcodescan.QrCodeScanActivity
import ru.ralvodex.switips.ui.qrcodescan.QrCodeSendError
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import timber.log.Timber
import toothpick.ScopeImpl
import toothpick.config.Module

internal class BalanceController :
    ScopedMviController<BalanceScreen.ViewState, BalanceScreen.View, BalancePresenter>(),
    BalanceScreen.View,
    BalanceScreen.ViewRenderer {

  /**
   * Receives each state from render together with the previous one; render passes null instead of
   * the previous state when it wants every part redrawn.
   */
  private val stateDispatcher = ViewStateDiffDispatcher(this)

  // view events travel through eventRelay as (event id, payload) pairs
  override fun createManualPurchaseRegisterIntent(): Observable<PurchaseCountry> =
    eventRelay.filterEvents(11)

  override fun refreshAllErrorsDismissesIntent(): Observable<Unit> =
    eventRelay.filterEvents(0)

  override fun refreshOrdersIntent(): Observable<Unit> =
    eventRelay.filterEvents(2)

  override fun withdrawRequestsIntent(): Observable<Unit> =
    balance_cash_out_button.clicks()

  override fun qrCodeSendSuccessDismissedIntent(): Observable<Unit> =
    eventRelay.filterEvents(5)

  override fun qrCodeSendErrorDismissedIntent(): Observable<Unit> =
    eventRelay.filterEvents(4)

  /**
   * If the vouchers page has not been built yet, the field is null and this intent completes at
   * once with no events, so it only works when requested after onViewCreated.
   */
  override fun refreshVouchersErrorDismissesIntent(): Observable<Unit> =
    vouchersSwipeLayout?.refreshes() ?: Observable.empty()

  override fun refreshOrdersErrorDismissesIntent(): Observable<Unit> =
    ordersSwipeLayout?.refreshes() ?: Observable.empty()

  override fun qrCodeScanResultsIntent(): Observable<CodeScanResult> =
    eventRelay.filterEvents(3)

  override fun refreshAllThroughSwipeIntent(): Observable<Unit> =
    balance_content_swipe_to_refresh?.refreshes() ?: Observable.empty()

  /**
   * Reading the unqualified balance_scan_button requires the controller view to exist;
   * throttleFirst drops repeated taps so one burst of taps opens the scanner once.
   */
  override fun openPurchaseRegisterIntent(): Observable<Unit> =
    balance_scan_button
        .clicks()
        .throttleFirst()

  override fun qrCodeSendReportSuccessDismissedIntent(): Observable<Unit> =
    eventRelay.filterEvents(8)

  override fun withdrawDeclinedMessageAcceptedIntent(): Observable<Unit> =
    eventRelay.filterEvents(14)

  override fun refreshVouchersIntent(): Observable<Unit> =
    eventRelay.filterEvents(1)

  override fun openedPurchaseRegisterIntent(): Observable<Unit> =
    eventRelay.filterEvents(12)

  override fun qrCodeSendReportErrorDismissedIntent(): Observable<Unit> =
    eventRelay.filterEvents(7)

  override fun withdrawDeclinedMessageDismissesIntent(): Observable<Unit> =
    eventRelay.filterEvents(9)

  override fun qrCodeSendReportIntent(): Observable<Unit> =
    eventRelay.filterEvents(6)

  override fun changePurchaseCountryIntent(): Observable<Unit> =
    eventRelay.filterEvents(10)

  override fun emptyBalanceDismissesIntent(): Observable<Unit> =
    eventRelay.filterEvents(13)

  /**
   * These views sit inside pager pages inflated by hand rather than in the controller's own
   * layout, so they are kept here and are null outside the onViewCreated to onDestroyView window.
   */
  private var vouchersList: RecyclerView? = null
  private var vouchersEmptyView: android.view.View? = null
  private var vouchersSwipeLayout: SwipeRefreshLayout? = null
  private var ordersList: RecyclerView? = null
  private var ordersEmptyView: android.view.View? = null
  private var ordersSwipeLayout: SwipeRefreshLayout? = null

  /**
   * The screen scope gets no extra bindings, only DomainBalanceModule, and a null scope name.
   */
  override fun createScopedConfig(): ScopedMviController.Config {
    return object : ScopedMviController.Config {
      override val layoutRes: Int = R.layout.balance_controller
      override val presenterClass: Class<BalancePresenter> = BalancePresenter::class.java
      override val additionalBindings: ToothpickModuleBindings
        get() = ToothpickEmptyModuleBindings
      override val modules: List<Module>
        get() = listOf(DomainBalanceModule())
      override val scopeName: String?
        get() = null
    }
  }

  override fun createPresenter(): BalancePresenter {
    // Taking the presenter from screenScope lets its dependencies come from the modules declared
    // in createScopedConfig.
    return screenScope.getInstance(BalancePresenter::class.java, null)
  }

  override fun onViewCreated(rootView: android.view.View) {
    balance_cash_out_button.setText(rootView.context.getString(R.string.balance_cash_out_button_action))
    val tabs = arrayOf(
        resources!!.getString(R.string.balance_tab_vouchers),
        resources!!.getString(R.string.balance_tab_orders)
    )
    // Passing the pager as parent with attachToRoot false gives the pages layout params from the
    // pager while leaving it to BalancePagesAdapter to attach them.
    val pageVouchersView = LayoutInflater.from(rootView.context)
        .inflate(R.layout.balance_page_vouchers, balance_view_pager, false)
    val pageOrdersView = LayoutInflater.from(rootView.context)
        .inflate(R.layout.balance_page_orders, balance_view_pager, false)
    // Pages and tab titles are in the same order, vouchers at index 0 and orders at index 1; the
    // page listener below relies on that to show the scan button only on the vouchers page.
    balance_view_pager.adapter = BalancePagesAdapter(arrayOf(pageVouchersView, pageOrdersView), tabs)
    balance_tab_layout.setupWithViewPager(balance_view_pager)
    balance_view_pager.addOnPageChangeListener(object : SimplePageChangeListener() {
      override fun onPageSelected(position: Int) {
        if (position == 0) {
          balance_scan_button.show()
        } else {
          balance_scan_button.hide()
        }
      }
    })

    balance_balances.setAdapter(BalanceAdapter())
    val vouchers = pageVouchersView.balance_voucher_list
    vouchers.adapter = BalanceVouchersAdapter()
    vouchers.layoutManager = LinearLayoutManager(rootView.context)
    // The date decoration needs the host activity, so this throws if the controller is not
    // attached.
    vouchers.addItemDecoration(ItemDateDecoration(this.activity!!))
    vouchersList = vouchers

    val orders = pageOrdersView.balance_order_list
    orders.adapter = BalanceOrdersAdapter()
    orders.layoutManager = LinearLayoutManager(rootView.context)
    orders.addItemDecoration(ItemDateDecoration(this.activity!!))
    ordersList = orders

    vouchersEmptyView = pageVouchersView.balance_vouchers_empty_title
    ordersEmptyView = pageOrdersView.balance_orders_empty_title
    vouchersSwipeLayout = pageVouchersView.balance_vouchers_swipe_layout
    ordersSwipeLayout = pageOrdersView.balance_orders_swipe_layout

    // give the tab views fixed ids
    val vouchersTabView =
        (balance_tab_layout.getChildAt(0) as ViewGroup).getChildAt(0)
    vouchersTabView.id = R.id.balance_tab_vouchers
    val ordersTabView =
        (balance_tab_layout.getChildAt(0) as ViewGroup).getChildAt(1)
    ordersTabView.id = R.id.balance_tab_orders
    (activity!! as ConfigChangesActivity).showProgress()
  }

  /**
   * Clearing the page references after the base teardown stops later renders from touching views
   * of a destroyed layout; the !! reads below then fail fast if a render arrives without a view.
   */
  override fun onDestroyView(view: android.view.View) {
    super.onDestroyView(view)
    vouchersList = null
    vouchersEmptyView = null
    vouchersSwipeLayout = null
    ordersList = null
    ordersEmptyView = null
    ordersSwipeLayout = null
  }

  /**
   * One renderer covers the whole content and two cover the page swipe layouts; dismissing their
   * errors emits ids 0, 1 and 2, and 1 and 2 feed refreshVouchersIntent and refreshOrdersIntent,
   * so closing a page error asks to reload that page.
   */
  override fun createStateRenderers(): List<StateRenderer<BalanceScreen.ViewState>> {
    return listOf(
        AlertDialogLceStateRenderer(
            contentViewId = R.id.balance_content_view,
            progressBarViewId = R.id.balance_global_progress_bar,
            lceStateProvider = { it.refreshAllState },
            dismissListener = { eventRelay.accept(0 to Unit) },
            showError = ::showError
        ),
        AlertDialogSwipeLayoutLceStateRenderer(
            progressBarProvider = { vouchersSwipeLayout!! },
            lceStateProvider = { it.refreshVouchersState },
            dismissListener = { eventRelay.accept(1 to Unit) },
            showError = ::showError
        ),
        AlertDialogSwipeLayoutLceStateRenderer(
            progressBarProvider = { ordersSwipeLayout!! },
            lceStateProvider = { it.refreshOrdersState },
            dismissListener = { eventRelay.accept(2 to Unit) },
            showError = ::showError
        )
    )
  }

  /**
   * A full render is forced when the last state had a refreshAllState that was not content and the
   * new one is not in progress. For example, previous error and new content forces it, previous
   * content never does, and previous error with new progress still diffs.
   */
  override fun render(viewState: BalanceScreen.ViewState) {
    val prevState = previousViewState
    val shouldForceFullRender =
        prevState != null
            && prevState.refreshAllState != null
            && !prevState.refreshAllState.isContent
            && !viewState.refreshAllState.isProgress
    if (shouldForceFullRender) Timber.d("note: forcing full render")
    stateDispatcher.dispatch(
        viewState,
        if (shouldForceFullRender) null else previousViewState
    )
  }

  /**
   * All three empty-state views follow the same test, with the icon written as the inverse
   * condition; an empty list shows message, divider and icon.
   */
  override fun renderBalances(balances: List<Balance>) {
    balance_empty_balance_message.visibility = if (balances.isEmpty()) {
      android.view.View.VISIBLE
    } else {
      android.view.View.GONE
    }
    balance_balances_down_divider.visibility = if (balances.isEmpty()) {
      android.view.View.VISIBLE
    } else {
      android.view.View.GONE
    }
    balance_empty_balance_icon.visibility = if (balances.isNotEmpty()) {
      android.view.View.GONE
    } else {
      android.view.View.VISIBLE
    }
    // A non-empty list reuses the BalanceAdapter set in initializeView (or sets a new one after an
    // empty list detached it); an empty list detaches the adapter.
    if (balances.isNotEmpty()) {
      // An earlier empty list leaves no adapter, so a fresh one is attached before the cast below,
      // which would otherwise fail on null.
      if (balance_balances.expandableListAdapter == null) balance_balances.setAdapter(BalanceAdapter())
      (balance_balances.expandableListAdapter as BalanceAdapter).balances =
          balances
      (balance_balances.expandableListAdapter as BalanceAdapter)
          .notifyDataSetChanged()
    } else {
      // The cast to the nullable interface picks the ExpandableListView overload of setAdapter.
      balance_balances.setAdapter(null as ExpandableListAdapter?)
    }
  }

  /**
   * The cast assumes the adapter set in onViewCreated is an ItemListAdapter of vouchers; the empty
   * title shows only for an empty list.
   */
  override fun renderVouchers(vouchers: List<Voucher>) {
    (vouchersList!!.adapter as ItemListAdapter<Voucher, *>).setItems(vouchers)
    vouchersEmptyView!!.visibility = if (vouchers.isEmpty()) {
      android.view.View.VISIBLE
    } else {
      android.view.View.GONE
    }
  }

  override fun renderOrders(orders: List<Order>) {
    (ordersList!!.adapter as ItemListAdapter<Order, *>).setItems(orders)
    ordersEmptyView!!.visibility = if (orders.isEmpty()) {
      android.view.View.VISIBLE
    } else {
      android.view.View.GONE
    }
  }

  /**
   * Errors with code 401 show no dialog here; for the others the dialog's three callbacks emit id
   * 4, restart scanning, and emit id 6 (qrCodeSendReportIntent). The scan button state is updated
   * in every case.
   */
  override fun renderQrCodeSendState(state: LceStateGeneric<Unit, QrCodeSendError>?) {
    if (state != null && state.isError) {
      val error = state.error!!
      if (error.code != 401) {
        error.asDialog(
            activity!!,
            { eventRelay.accept(4 to Unit) },
            { startQrScan() },
            { eventRelay.accept(6 to Unit) }
        ).dialog.show()
      }
    }
    handleProgressStateForButton(state)
  }

  /**
   * A swipe-refresh error shows a short message whose dismissal emits id 0; the spinner simply
   * mirrors the progress flag, with a safe call since the view may be missing.
   */
  override fun renderRefreshState(refreshAllThroughSwipeState: LceStateGeneric<Unit, String>) {
    if (refreshAllThroughSwipeState.isError) {
      showShortError(refreshAllThroughSwipeState.error!!) { eventRelay.accept(0 to Unit) }
    }
    balance_content_swipe_to_refresh?.isRefreshing = refreshAllThroughSwipeState.isProgress
  }

  /**
   * The failure dialog reports dismissal as id 7 and the success dialog as id 8, so the presenter
   * can clear each result and avoid showing it again on the next render.
   */
  override fun renderQrReportState(state: LceStateGeneric<Unit, String>?) {
    if (state != null && state.isError) {
      SwitipsAlertDialog.Builder(this.activity!!)
          .setIconRes(R.drawable.ic_support_no)
          .setTitleRes(R.string.balance_qr_code_report_failed_title)
          .setMessage(state.error!!)
          .setPositiveButton(R.string.action_ok, null)
          .setOnDismissListener { eventRelay.accept(7 to Unit) }
          .show()
    }

    if (state != null && state.isContent) {
      SwitipsAlertDialog.Builder(this.activity!!)
          .setIconRes(R.drawable.ic_support)
          .setTitleRes(R.string.balance_qr_code_report_success_title)
          .setMessageRes(R.string.balance_qr_code_report_success_message)
          .setPositiveButton(R.string.action_ok, null)
          .setOnDismissListener { eventRelay.accept(8 to Unit) }
          .show()
    }

    handleProgressStateForButton(state)
  }

  /**
   * Nothing is shown for a null QrInfo; otherwise one confirmation dialog is built, and its
   * dismissal emits id 5.
   */
  override fun renderQrInfo(qrInfo: QrInfo?) {
    qrInfo?.let {
      val context = activity!!
      val cashback = formatMoney(qrInfo.cashback, qrInfo.currency)
      val zeroCashback = formatMoney("0", qrInfo.currency)
      // The check compares formatted strings, so any cashback that formats the same as "0" in this
      // currency is left out, as is an empty one.
      val cashbackMessage = if (qrInfo.cashback.isNotEmpty() && cashback != zeroCashback)
        context.getString(R.string.balance_qr_code_accepted_cashback_info, cashback)
      else
        ""
      // With an empty shop the message still keeps its joining space and the line break before the
      // cashback text.
      val store =
          if (qrInfo.shop.isEmpty()) ""
          else context.getString(R.string.balance_qr_code_accepted_store_name, qrInfo.shop)
      val message = context.getString(R.string.balance_qr_code_accepted_message)

      SwitipsAlertDialog.Builder(context)
          .setIconRes(R.drawable.img_check_ok)
          .setTitleRes(R.string.balance_qr_code_accepted_title)
          .setMessage(message + " " + store + " \n" + cashbackMessage)
          .setPositiveButton(R.string.action_ok, null)
          .setOnDismissListener { eventRelay.accept(5 to Unit) }
          .show()
    }
  }

  /**
   * Only an explicit true shows the dialog; null and false do nothing, and dismissal emits id 13.
   */
  override fun renderEmptyBalanceError(err: Boolean?) {
    if (err == true) {
      SwitipsAlertDialog.Builder(this.activity!!)
          .setMessage(resources!!.getString(R.string.balance_withdraw_empty_balance_error_message))
          .setPositiveButton(R.string.action_ok, null)
          .setOnDismissListener { eventRelay.accept(13 to Unit) }
          .show()
    }
  }

  /**
   * A null state is ignored; the cash-out button shows loading only during progress and returns to
   * normal for both content and error.
   */
  override fun renderWithdrawAvailableState(state: LceStateGeneric<Unit, WithdrawAvailableError>?) {
    if (state == null) return
    if (state.isProgress) {
      balance_cash_out_button.applyState(LceStateGeneric.loading())
    } else {
      balance_cash_out_button.applyState(LceStateGeneric.content(Unit))
    }
    if (state.isError) {
      val error = state.error!!
      when {
        // The generic case has no dialog to dismiss, so id 9 is emitted at once before the short
        // error is shown.
        error.genericError -> {
          eventRelay.accept(9 to Unit)
          showShortError(error.message)
        }
        // This dialog uses the title and message from the error; closing it emits id 9.
        error.payPassLimit -> {
          SwitipsAlertDialog.Builder(this.activity!!)
              .setTitle(error.title)
              .setMessage(error.message)
              .setPositiveButton(R.string.action_ok, null)
              .setOnDismissListener {
                eventRelay.accept(9 to Unit)
              }.show()
        }
        else -> {
          // The setup button emits id 14, and the dismiss listener emits id 9 whenever the dialog
          // closes, so both may arrive for one dialog.
          SwitipsAlertDialog.Builder(this.activity!!)
              .setTitleRes(R.string.balance_withdraw_available_paypass_error_title)
              .setMessage(resources!!.getString(R.string.balance_withdraw_available_paypass_error_message))
              .setPositiveButton(R.string.setup, {
                eventRelay.accept(14 to Unit)
              })
              .setNegativeButton(R.string.action_cancel, null)
              .setOnDismissListener {
                eventRelay.accept(9 to Unit)
              }
              .show()
        }
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // 1002 is the request code used by startQrScan; a cancelled scan is ignored.
    if (requestCode == 1002 && resultCode != Activity.RESULT_CANCELED) {
      // Result code 2 means the user asked to change the purchase country, and it is forwarded as
      // id 10 without reading any extra.
      if (resultCode == 2) {
        eventRelay.accept(10 to Unit)
      } else {
        // Any other result must carry the scan result extra; without it debug builds throw, and
        // release builds log the error and emit nothing.
        val result = data?.getParcelableExtra<CodeScanResult>("ru.ralvodex.switips.ui.qrcodescan.scan_code")
            ?: run {
              val exception = IllegalStateException("expected extra with result")
              if (BuildConfig.DEBUG) {
                throw exception
              }
              Timber.e(exception)
              null
            }
        if (result != null) {
          eventRelay.accept(3 to result)
        }
      }
    }
  }

  /**
   * A null country does nothing; otherwise id 12 is sent first, then RUSSIA goes straight to
   * scanning and any other country is sent with id 11 for manual registration.
   */
  override fun onCountrySelected(country: PurchaseCountry?) {
    if (country != null) {
      eventRelay.accept(12 to Unit)
      if (country == PurchaseCountry.RUSSIA) {
        startQrScan()
      } else {
        eventRelay.accept(11 to country)
      }
    }
  }

  override fun renderError(message: String?) {
    if (message != null) {
      showShortError(message)
    }
  }

  /**
   * Matches the showError parameter of the state renderers; the long snackbar is themed and calls
   * onDismiss through showThemedError.
   */
  private fun showError(
      view: android.view.View,
      error: String,
      onDismiss: () -> Unit
  ) {
    val snackbar = Snackbar.make(view, error, Snackbar.LENGTH_LONG)
    snackbar.showThemedError(onDismiss)
  }

  /**
   * The request code must stay equal to the one checked in onActivityResult, or the scan result is
   * dropped.
   */
  private fun startQrScan() {
    val intent = Intent(this.activity!!, QrCodeScanActivity::class.java)
    this.startActivityForResult(intent, 1002)
  }

  /**
   * QR send and QR report renders both call this, so whichever renders last decides the button. A
   * null state, or any state that is not progress, brings back the icon and clickability and hides
   * the progress bar.
   */
  private fun handleProgressStateForButton(state: LceStateGeneric<Unit, *>?) {
    if (state != null && state.isProgress) {
      balance_scan_button.setImageDrawable(null)
      balance_scan_button.isClickable = false
      balance_scan_button_progress_bar.visibility = android.view.View.VISIBLE
    } else {
      balance_scan_button.setImageResource(R.drawable.ic_qr_code_white)
      balance_scan_button.isClickable = true
      balance_scan_button_progress_bar.visibility = android.view.View.GONE
    }
  }
}
