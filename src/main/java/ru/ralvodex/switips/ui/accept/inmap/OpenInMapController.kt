/*
 * Runs a purchase-acceptance screen that hosts a shop map as a child controller and feeds the
 * presenter's intents from clicks, dialogs and QR scan results. Most intents travel through the
 * shared eventsRelay as (id, payload) pairs: dialog callbacks and onActivityResult push pairs in,
 * and each intent method filters one id back out. View states arrive through render, which hands
 * them with the previous state to a diff dispatcher that calls the render methods below.
 * mapController is assigned in onViewCreated, so shopClicks and renderManualRegisterState need the
 * view to exist first.
 */
package ru.ralvodex.switips.ui.accept.inmap

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog

import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.gms.location.LocationServices
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import kotlinx.android.synthetic.main.accept_in_map_controller.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.core.util.Uniqum
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.keysEqualIgnoreCase
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.accept.di.DomainAcceptModule
import ru.ralvodex.switips.domain.categories.di.DomainCategoriesModule
import ru.ralvodex.switips.domain.location.di.DomainLocationModule
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.ui.accept.BuildConfig
import ru.ralvodex.switips.ui.accept.ManualRegisterError
import ru.ralvodex.switips.ui.accept.R
import ru.ralvodex.switips.ui.accept.di.PurchaseScanOpenerModule
import ru.ralvodex.switips.ui.accept.shops.ShopsMapController2
import ru.ralvodex.switips.ui.accept.shops.ShopsMapScreenKey2
import ru.ralvodex.switips.ui.qrcodescan.QrCodeScanActivity
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopItem

import timber.log.Timber

import toothpick.ScopeImpl
import toothpick.ScopeNode
import toothpick.config.Module

class OpenInMapController :
  ScopedMviController<OpenInMapScreen.ViewState, OpenInMapScreen.View, OpenInMapPresenter>(),
  OpenInMapScreen.View,
  OpenInMapScreen.ViewRenderer {

  /**
   * Built around this controller as the renderer; it receives each new view state together with
   * the previous one.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)
  /**
   * Assigned in onViewCreated, either newly created or taken from the child router after
   * recreation; reading it earlier throws.
   */
  private lateinit var mapController: ShopsMapController2

  /**
   * Prompt that starts the QR scan under request code 1002; several dialog callbacks below show it
   * again.
   */
  private var scanDialog: AlertDialog? = null
  /**
   * Holds only the latest dialog built by renderStartSendWithoutPartner, which onDestroyView
   * dismisses.
   */
  var searchDialog: AppCompatDialog? = null

  /**
   * The screen scope gets the accept, shops, categories and location domain modules plus the
   * scan-opener binding.
   */
  override fun createScopedConfig(): ScopedMviController.Config =
    object : ScopedMviController.Config {
      override val layoutRes: Int = R.layout.accept_in_map_controller
      override val presenterClass: Class<OpenInMapPresenter> = OpenInMapPresenter::class.java
      override val additionalBindings: ToothpickModuleBindings
        get() = ToothpickEmptyModuleBindings
      override val modules: List<Module>
        get() = listOf(
          DomainAcceptModule(),
          DomainShopsModule(),
          DomainCategoriesModule(),
          DomainLocationModule(),
          PurchaseScanOpenerModule()
        )
      override val scopeName: String?
        get() = null
      override val shouldRetainViewState: Boolean
        get() = true
    }

  override fun createPresenter(): OpenInMapPresenter =
    ((screenScope as ScopeImpl).getInstance(OpenInMapPresenter::class.java, null) as OpenInMapPresenter)
      .apply {
        purchase = screenKey<OpenInMapScreenKey>().purchase
      }

  override fun render(viewState: OpenInMapScreen.ViewState) {
    // Passing previousViewState lets the dispatcher compare old and new state before calling the
    // render methods.
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  override fun onViewCreated(rootView: View) {
    // The location client is requested but not kept
    LocationServices.getFusedLocationProviderClient(rootView.context)

    // The child router keeps its root across view recreation, so a map controller is created only
    // when none exists; otherwise the root at the bottom of the backstack is reused.
    with(getChildRouter(in_map_container)) {
      if (!hasRootController()) {
        val mapScreenKey: ScreenKey = ShopsMapScreenKey2(
          scopeName = "shops_map2",
          purchase = screenKey<OpenInMapScreenKey>().purchase
        )
        // The map controller gets its own scope name, the same purchase, and this screen's scope
        // name as its parent.
        mapController = mapScreenKey.newController((screenScope as ScopeNode).name as String) as ShopsMapController2
        setRoot(RouterTransaction.with(mapController))
      } else {
        mapController = backstack.first().controller() as ShopsMapController2
      }
    }
    // Called on every view creation, including when the map controller was reused.
    mapController.onPageOpened()

    mapController.acceptButton().setText(resources!!.getString(R.string.accept_search_controller_button))
    // Request code 1002 matches the check in onActivityResult; dismissing the prompt sends event
    // 4, which retryClicks reads.
    scanDialog = QrCodeScanActivity.createNeedToScanDialog(
      controller = this,
      context = rootView.context,
      requestCode = 1002,
      blockDismiss = { eventsRelay.accept(4 to Unit) }
    )
  }

  override fun onDestroyView(view: View) {
    // Dismissed without its event 4, which a dismissal of the scan dialog sends.
    scanDialog?.setOnDismissListener(null)
    scanDialog?.dismiss()
    searchDialog?.dismiss()
    super.onDestroyView(view)
  }

  override fun renderStartSendWithoutPartner(event: Unit?) {
    // A null event means there is nothing to show, so no dialog is built.
    event ?: return
    val view = LayoutInflater.from(activity!!)
      .inflate(R.layout.accept_search_dialog, null, false)

    searchDialog = AlertDialog.Builder(activity!!, R.style.SwitipsAlertDialog)
      .setView(view)
      .create()
      .apply {
        show()
      }

    // Positive sends event 4 to retryClicks; negative only reopens the scan prompt.
    view.findViewById<TextView>(R.id.accept_search_dialog_positive)
      .setOnClickListener { eventsRelay.accept(4 to Unit) }
    view.findViewById<TextView>(R.id.accept_search_dialog_negative)
      .setOnClickListener { scanDialog?.show() }
  }

  override fun sendWithPartnerClicks(): Observable<Unit> =
    accept_in_map_controller_not_found.clicks()

  // Screen events are sent through eventsRelay as (id, payload) pairs
  override fun sendWithoutPartnerClicks(): Observable<Unit> =
    eventsRelay.filterEvents(2)

  override fun noFindPartnerClicks(): Observable<Unit> =
    eventsRelay.filterEvents(3)

  override fun scanPartnerIntent(): Observable<String> =
    eventsRelay.filterEvents<CodeScanResult>(5)
      .map { scanned -> scanned.code ?: "" }

  override fun registerErrorDialogDismissed(): Observable<Unit> = eventsRelay.filterEvents(7)

  override fun openLocationClicks(): Observable<Unit> =
    eventsRelay.filterEvents(6)

  /**
   * Clicks come from the child map controller, so mapController must already be set.
   */
  override fun shopClicks(): Observable<ShopItem> =
    mapController.shopClicks()

  override fun feedbackClicks(): Observable<Unit> =
    eventsRelay.filterEvents(1)

  override fun backClicks(): Observable<Unit> = in_map_toolbar.navigationClicks()

  override fun retryClicks(): Observable<Unit> =
    eventsRelay.filterEvents(4)

  override fun renderNeedConfirmQr(needConfirmQR: Uniqum<ManualRegisterError>) {
    val error = needConfirmQR.result
    // A Uniqum with a null result shows nothing; otherwise Repeat sends event 4 and OK reopens the
    // scan prompt.
    if (error != null) {
      val asDialog = error.asDialog(
        context = activity!!,
        onRepeat = {
          eventsRelay.accept(4 to Unit)
        },
        onOk = {
          scanDialog?.show()
        }
      )
      asDialog.dialog.show()
    }
  }

  override fun renderManualRegisterState(state: LceStateGeneric<Unit, ManualRegisterError>?) {
    // A null state resets the screen: the progress bar is hidden and the map's accept button
    // returns to content.
    if (state == null) {
      accept_in_map_search_progress_bar.visibility = View.GONE
      mapController.acceptButton().applyState(LceStateGeneric.content(Unit))
      return
    }
    if (state.isError) {
      val error = state.error()
      // Errors with code 401 show no dialog; for any other error, Repeat sends event 6
      // (openLocationClicks) when the key equals qrManualInputRestricted ignoring case, else event
      // 4 (retryClicks), while OK sends event 2 and Report sends event 1.
      if (error.code != 401) {
        error.asDialog(
          context = activity!!,
          onRepeat = {
            when {
              keysEqualIgnoreCase(error.key, "qrManualInputRestricted") -> {
                eventsRelay.accept(6 to Unit)
              }
              else -> {
                eventsRelay.accept(4 to Unit)
              }
            }
          },
          onOk = {
            eventsRelay.accept(2 to Unit)
          },
          onReport = {
            eventsRelay.accept(1 to Unit)
          }
        )
          .dialog
          .show()
      }
    }
    // Loading shows on the accept button when it is visible, else on the screen's progress bar; an
    // error state is not loading, so it ends as button content or a hidden bar.
    if (mapController.acceptButton().visibility == View.VISIBLE) {
      if (state.isLoading) {
        mapController.acceptButton().applyState(LceStateGeneric.loading())
      } else {
        mapController.acceptButton().applyState(LceStateGeneric.content(Unit))
      }
    } else {
      accept_in_map_search_progress_bar.visibility =
        if (state.isLoading) View.VISIBLE else View.GONE
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only the scan request with a non-cancelled result is handled; a missing extra throws in
    // debug builds and is logged and dropped otherwise, and a found result becomes event 5 for
    // scanPartnerIntent.
    if (requestCode == 1002 && resultCode != Activity.RESULT_CANCELED) {
      val scanResult = data?.getParcelableExtra<CodeScanResult>("ru.ralvodex.switips.ui.qrcodescan.scan_code")
        ?: run {
          val exception = IllegalStateException("expected extra with result")
          if (BuildConfig.debug) {
            throw exception
          }
          Timber.e(exception)
          null
        }
      scanResult.run {
        if (this != null) eventsRelay.accept(5 to this)
      }
    }
  }
}
