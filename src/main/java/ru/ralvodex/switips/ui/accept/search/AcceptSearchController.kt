/*
 * Drives the purchase-acceptance screen where the user picks a shop, either by search text or from
 * a fixed list of shop ids, and then confirms it or scans a partner QR code. User actions reach
 * the presenter as Observables: some come straight from view clicks and text changes, others come
 * from dialogs and scan results pushed into eventsRelay as code-and-payload pairs and read back
 * through filterEvents by code. Rendering goes the other way: render passes each state to
 * ViewStateDiffDispatcher, which calls back into the render and show methods. onViewCreated must
 * run first, since it creates the list controller that renderShops and highlightShop use.
 */
package ru.ralvodex.switips.ui.accept.search

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.accept_search_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.core.util.Uniqum
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.accept.di.DomainAcceptModule
import ru.ralvodex.switips.ui.accept.BuildConfig
import ru.ralvodex.switips.ui.accept.ManualRegisterError
import ru.ralvodex.switips.ui.accept.R
import ru.ralvodex.switips.ui.accept.di.PurchaseScanOpenerModule
import ru.ralvodex.switips.ui.qrcodescan.QrCodeScanActivity
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import timber.log.Timber
import toothpick.config.Module
import unnamed.AcceptSearchClickListener

class AcceptSearchController :
    ScopedMviController<AcceptSearchScreen.ViewState, AcceptSearchScreen.View, AcceptSearchPresenter>(),
    AcceptSearchScreen.View, AcceptSearchScreen.ViewRenderer {

  private val viewStateDispatcher =
      ViewStateDiffDispatcher(this)
  var searchDialog: AlertDialog? = null
  private var qrScanDialog: AlertDialog? = null
  private lateinit var controller: AcceptEpoxyController

  private val queryRelay = PublishRelay.create<List<String>>()

  /**
   * Handed to AcceptEpoxyController in onViewCreated and exposed by choiseIntent, so a row index
   * picked in the list goes straight to the presenter.
   */
  private val indexCheckedListener = PublishRelay.create<Int>()
  private val disposables = CompositeDisposable()

  /**
   * The activity is passed as a lambda, so it is read only when an error dialog is shown, not when
   * this field is built.
   */
  private val errorDialogFindPartnerDelegate = ErrorDialogFindPartnerDelegate(
      this,
      { activity!! },
      eventsRelay,
      7,
      1,
      8,
      7,
      2
  )

  override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
    override val modules: List<Module>
      get() = listOf(
          DomainAcceptModule(),
          PurchaseScanOpenerModule()
      )
    override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
    override val presenterClass: Class<out AcceptSearchPresenter> = AcceptSearchPresenter::class.java
    override val scopeName: String? = null
    override val shouldRetainViewState: Boolean = true

    override val layoutRes: Int = R.layout.accept_search_controller
  }

  override fun queryIntent(): Observable<String> = accept_search_controller_input
        .textChanges()
        .map { it.toString() }

  /**
   * Codes 4 and 2 both mean send with partner; code 4 is pushed when the scan dialog is dismissed
   * and by the repeat action of the confirm-QR dialog.
   */
  override fun sendWithPartnerIntent(): Observable<Unit> = eventsRelay.filterEvents<Unit>(4).mergeWith(eventsRelay.filterEvents<Unit>(2))

  /**
   * A null list leaves the current rows as they are; new rows also clear any checked row.
   */
  override fun renderShops(data: List<AcceptShop>?) {
    if (data != null) {
      controller.setData(data)
      controller.checked = (null)
    }
  }

  override fun choiseIntent(): Observable<Int> = indexCheckedListener

  /**
   * A scan with a null code becomes an empty string, so the presenter always gets a String.
   */
  override fun scanPartnerIntent(): Observable<String> = eventsRelay.filterEvents<CodeScanResult>(5)
        .map { scanned -> scanned.code ?: "" }

  override fun confirmIntent(): Observable<Unit> = accept_search_controller_button.clicks()

  override fun backIntent(): Observable<Unit> = search_toolbar.navigationClicks()

  override fun openFeedback(): Observable<Unit> = eventsRelay.filterEvents(1)

  override fun questionIntent(): Observable<Unit> = accept_search_controller_not_found.clicks()

  override fun manualRegisterErrorDialogOpenScan(): Observable<Unit> = eventsRelay.filterEvents(8)

  override fun sendWithoutPartnerIntent(): Observable<Unit> = eventsRelay.filterEvents(3)

  override fun registerErrorDialogDismissed(): Observable<Unit> = eventsRelay.filterEvents(7)

  /**
   * The presenter comes from the screen scope and gets purchase and shopIds from the screen key
   * before it is used.
   */
  override fun createPresenter(): AcceptSearchPresenter {
    val presenter =
        screenScope.getInstance(AcceptSearchPresenter::class.java) as AcceptSearchPresenter
    presenter.purchase = key<AcceptSearchScreenKey>().purchase
    presenter.shopIds = key<AcceptSearchScreenKey>().shopsIds
    return presenter
  }

  override fun onViewCreated(rootView: View) {
    val shopIds = key<AcceptSearchScreenKey>().shopsIds

    // The search input is shown only when no shop ids were passed in; with a fixed list there is
    // nothing to search.
    accept_search_controller_input.visibility = if (shopIds.isEmpty()) View.VISIBLE else View.GONE
    queryRelay.accept(shopIds)

    controller = AcceptEpoxyController(indexCheckedListener)
    accept_search_controller_list.setController(controller)
    accept_search_controller_button.setText(
        resources!!.getString(R.string.accept_search_controller_button))

    qrScanDialog = QrCodeScanActivity.createNeedToScanDialog(
        this,
        rootView.context,
        SCAN_REQUEST_CODE
    ) { eventsRelay.accept(4 to Unit) }
  }

  override fun onDestroyView(view: View) {
    // Dismissed without its event 4, which a dismissal of the scan dialog sends.
    qrScanDialog?.setOnDismissListener(null)
    qrScanDialog?.dismiss()
    searchDialog?.dismiss()
    super.onDestroyView(view)
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.clear()
  }

  /**
   * A null index hides the confirm button and leaves the list alone; for example, index 3 marks
   * row 3 and reloads shopList so the row is drawn as checked.
   */
  override fun highlightShop(index: Int?) {
    accept_search_controller_button.visibility =
        if (index == null) View.GONE else View.VISIBLE

    if (index == null) return

    controller.checked = (index)
    // If there is no current view state, no rows are reloaded.
    getViewState()?.shopList?.let(controller::setData)
  }

  /**
   * A null event means there is nothing to show, so a null from the dispatcher never opens the
   * dialog.
   */
  override fun showNoFoundPartner(event: Unit?) {
    if (event == null) return
    val dialogView = LayoutInflater.from(activity!!).inflate(R.layout.accept_search_dialog, null, false)
    searchDialog = AlertDialog.Builder(activity!!, R.style.SwitipsAlertDialog)
        .setView(dialogView)
        .create()
    searchDialog?.show()
    dialogView.findViewById<TextView>(R.id.accept_search_dialog_positive)
        .setOnClickListener(AcceptSearchClickListener(0, this))
    dialogView.findViewById<TextView>(R.id.accept_search_dialog_negative)
        .setOnClickListener(AcceptSearchClickListener(1, this))
  }

  /**
   * A null state resets both loading indicators to idle.
   */
  override fun renderRegisterState(state: LceStateGeneric<Unit, ManualRegisterError>?) {
    if (state == null) {
      accept_search_progress_bar.visibility = View.GONE
      accept_search_controller_button.applyState(LceStateGeneric.content(Unit))

      return
    }

    if (state.isError) {
      val error = state.error!!
      // Errors with code 401 open no error dialog but still update the indicators below.
      if (error.code != 401) {
        errorDialogFindPartnerDelegate.showError(error)
      }
    }

    // Loading shows on the confirm button when it is visible, that is, when a shop is highlighted;
    // otherwise it shows on the separate progress bar. For example, a loading state with no shop
    // chosen makes the progress bar visible.
    if (accept_search_controller_button.visibility == View.VISIBLE) {
      if (state.isLoading) {
        accept_search_controller_button.applyState(LceStateGeneric.loading())
      } else {
        accept_search_controller_button.applyState(LceStateGeneric.content(Unit))
      }
    } else {
      if (state.isLoading) {
        accept_search_progress_bar.visibility = View.VISIBLE
      } else {
        accept_search_progress_bar.visibility = View.GONE
      }
    }
  }

  /**
   * Nothing is shown when the result is null; Repeat sends code 4, the same event as send with
   * partner, and OK reopens the scan dialog.
   */
  override fun showConfirmQr(needConfirmQR: Uniqum<ManualRegisterError>) {
    needConfirmQR.result?.asDialog(
        context = activity!!,
        onRepeat = { eventsRelay.accept(4 to Unit) },
        onOk = { qrScanDialog?.show() }
    )
        ?.dialog
        ?.show()
  }

  /**
   * Each new state is passed along with previousViewState, so the dispatcher can tell which parts
   * changed.
   */
  override fun render(viewState: AcceptSearchScreen.ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only results for SCAN_REQUEST_CODE are handled, and any result code other than cancelled
    // counts as a result.
    if (requestCode == SCAN_REQUEST_CODE && resultCode != Activity.RESULT_CANCELED) {
      val scanResult: CodeScanResult? =
          data?.getParcelableExtra("ru.ralvodex.switips.ui.qrcodescan.scan_code")

      // A missing extra crashes debug builds and is only logged in other builds, so the screen
      // keeps running.
      if (scanResult == null) {
        IllegalStateException("expected extra with result")
            .let {
              if (BuildConfig.debug) throw it
              else Timber.e(it)
            }
      }
      if (scanResult != null) {
        // Code 5 is the event that scanPartnerIntent reads.
        eventsRelay.accept(5 to scanResult)
      }
    }
  }

  companion object {
    /**
     * Passed to the scan dialog in onViewCreated and checked again in onActivityResult, so the two
     * values must match.
     */
    const val SCAN_REQUEST_CODE = 1002
  }
}
