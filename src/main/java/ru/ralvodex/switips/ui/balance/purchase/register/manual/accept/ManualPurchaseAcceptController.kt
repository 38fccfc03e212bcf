/*
 * Turns toolbar and button clicks into the presenter's intents and renders its states through a
 * diff dispatcher. The presenter is built in a fresh scope with DomainBalanceModule and then given
 * the purchase from the screen key. A scan result comes back through onActivityResult, travels on
 * eventRelay under key 1 and is read back by resultScanPartnerIntent.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.manual_purchase_accept_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.core.util.Uniqum
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.balance.di.DomainBalanceModule
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchaseRegisterResult
import ru.ralvodex.switips.ui.qrcodescan.QrCodeScanActivity
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import ru.ralvodex.switips.ui.qrcodescan.entities.QrScanningType
import toothpick.config.Module
import java.util.UUID

/**
 * Asks where a manually entered purchase was made: on the map, by search or by the store's QR code.
 */
class ManualPurchaseAcceptController : ScopedMviController<
    ManualPurchaseAcceptScreen.ViewState,
    ManualPurchaseAcceptScreen.View,
    ManualPurchaseAcceptPresenter>(),
    ManualPurchaseAcceptScreen.View,
    ManualPurchaseAcceptScreen.ViewRenderer {

  /**
   * Routes each changed field of a new state to the matching render method of this controller.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  override fun createScopedConfig(): Config = object : Config {
    override val layoutRes: Int = R.layout.manual_purchase_accept_controller
    override val presenterClass: Class<ManualPurchaseAcceptPresenter> = ManualPurchaseAcceptPresenter::class.java
    // The presenter pushes its routes with this name, so each controller needs its own.
    override val scopeName: String = UUID.randomUUID().toString()
    override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
    override val modules: List<Module> get() = listOf(DomainBalanceModule())
  }

  override fun createPresenter(): ManualPurchaseAcceptPresenter {
    val presenter = screenScope.getInstance(ManualPurchaseAcceptPresenter::class.java)
    // purchase is assigned after the scope has built the presenter, so it is not yet set while the
    // presenter's constructor runs.
    presenter.purchase = key<ManualPurchaseAcceptScreenKey>().purchase
    return presenter
  }

  override fun onViewCreated(view: View) = Unit

  override fun render(state: ManualPurchaseAcceptScreen.ViewState) {
    viewStateDispatcher.dispatch(state, previousViewState)
  }

  override fun backIntent(): Observable<Unit> = manual_purchase_accept_toolbar.navigationClicks()

  override fun searchIntent(): Observable<Unit> = manual_purchase_accept_search.clicks()

  override fun setOnMapIntent(): Observable<Unit> = manual_purchase_accept_map.clicks()

  /**
   * doOnNext starts the scanner for every click as a side effect of the subscription, so no scan
   * starts until the intent is subscribed; the click is still emitted downstream.
   */
  override fun scanQrIntent(): Observable<Unit> = manual_purchase_accept_scan_qr.clicks()
      .doOnNext { startPartnerScan() }

  /**
   * Only events keyed SCAN_RESULT_EVENT_ID are taken. In this controller only onActivityResult
   * emits that key, always with a CodeScanResult, which the cast relies on.
   */
  override fun resultScanPartnerIntent(): Observable<CodeScanResult> = eventRelay
      .filter { it.first == SCAN_RESULT_EVENT_ID }
      .map { it.second as CodeScanResult }

  /**
   * Only an Error result with a non-null error shows a dialog; any other result leaves the screen
   * as it is.
   */
  override fun renderPurchaseRegisterResult(purchaseRegisterResultWrap: Uniqum<UiPurchaseRegisterResult>) {
    (purchaseRegisterResultWrap.result as? UiPurchaseRegisterResult.Error)?.error?.let { showError(it) }
  }

  override fun renderManualRegisterState(state: LceStateGeneric<Unit, ManualRegisterError>?) {
    // A null state renders nothing and leaves the progress view as it was last set.
    if (state == null) return
    manual_purchase_accept_progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    if (state.isError) state.error?.let { showError(it) }
  }

  override fun renderRefreshState(state: LceStateGeneric<Unit, String>) {
    // Shares the progress view with renderManualRegisterState, so whichever state renders last
    // decides whether it shows. For example, a refresh that finishes hides it while a register is
    // still loading.
    manual_purchase_accept_progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
  }

  /**
   * Repeating scans the store's QR code again; there is nothing to report from here.
   */
  private fun showError(error: ManualRegisterError) {
    // activity!! requires the controller to be attached to an activity; of the four callbacks,
    // only the second does anything.
    error.asDialog(activity!!, {}, { startPartnerScan() }, {}, {}).dialog.show()
  }

  private fun startPartnerScan() {
    QrCodeScanActivity.startPartnerScan(this, REQUEST_CODE_SCAN_PARTNER, QrScanningType.PARTNER_SCANNING)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Canceled scans and other request codes are ignored, as is a result without data or without
    // the scan_code extra.
    if (requestCode == REQUEST_CODE_SCAN_PARTNER && resultCode == Activity.RESULT_OK) {
      data?.getParcelableExtra<CodeScanResult>("ru.ralvodex.switips.ui.qrcodescan.scan_code")
          ?.let { eventRelay.accept(SCAN_RESULT_EVENT_ID to it) }
    }
  }

  companion object {
    private const val REQUEST_CODE_SCAN_PARTNER = 1002
    private const val SCAN_RESULT_EVENT_ID = 1
  }
}
