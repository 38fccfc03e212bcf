/*
 * Shows a screen whose title and message come from its screen key, and gives its presenter three
 * input streams. A retry click opens the partner QR scanner for a result. The scan result comes
 * back in onActivityResult, is pushed into the event relay under an ID, and comes out again
 * through codeScanResults. Clicks on the second message view serve as back clicks. Render does
 * nothing, since the content is set once when the view is created.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

import android.app.Activity
import android.content.Intent
import android.view.View

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import java.util.UUID

import kotlinx.android.synthetic.main.qr_code_not_actual_controller.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.balance.di.DomainBalanceModule
import ru.ralvodex.switips.ui.balance.BuildConfig
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.qrcodescan.QrCodeScanActivity
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import ru.ralvodex.switips.ui.qrcodescan.entities.QrScanningType

import timber.log.Timber

import toothpick.config.Module

class QrCodeNotActualController : ScopedMviController<
        QrCodeNotActualScreen.ViewState,
        QrCodeNotActualScreen.View,
        QrCodeNotActualPresenter>(),
        QrCodeNotActualScreen.View {

  override fun createScopedConfig(): Config = object : Config {
    override val layoutRes: Int = R.layout.qr_code_not_actual_controller
    override val presenterClass: Class<QrCodeNotActualPresenter> = QrCodeNotActualPresenter::class.java
    // A random name per instance, so two instances never get the same scope name.
    override val scopeName: String = UUID.randomUUID().toString()
    override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
    override val modules: List<Module> get() = listOf(DomainBalanceModule())
    override val shouldRetainViewState: Boolean get() = true
  }

  override fun createPresenter(): QrCodeNotActualPresenter {
    val presenter = screenScope.getInstance(QrCodeNotActualPresenter::class.java)
    // The presenter comes from this screen's scope and gets the purchase from the screen key
    // before it is returned.
    presenter.purchase = key<QrCodeNotActualScreenKey>().purchase
    return presenter
  }

  override fun render(vs: QrCodeNotActualScreen.ViewState) = Unit

  override fun onViewCreated(rootView: View) {
    val message = key<QrCodeNotActualScreenKey>().msgUser
    val title = key<QrCodeNotActualScreenKey>().titleUser
    qr_code_not_actual_controller_title.text = title
    qr_code_not_actual_controller_message.text = message
  }

  override fun retryClicks(): Observable<Unit> {
    // throttleFirst drops rapid repeat taps, so a burst of clicks opens the scanner only once;
    // each click that gets through still reaches the presenter.
    return qr_code_not_actual_controller_button.clicks().throttleFirst()
        .doOnNext {
          QrCodeScanActivity.startPartnerScan(this,
              REQUEST_CODE_RETRY,
              QrScanningType.PARTNER_SCANNING)
        }
  }

  override fun backClicks(): Observable<Unit> {
    return qr_code_not_actual_controller_message2.clicks().throttleFirst()
  }

  override fun codeScanResults(): Observable<CodeScanResult> {
    // Emits only relay events tagged with this ID, which onActivityResult adds after a scan.
    return eventRelay.filterEvents(SCAN_RESULT_EVENT_ID)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Results for any other request code are ignored.
    if (requestCode == REQUEST_CODE_RETRY) {
      if (resultCode != Activity.RESULT_CANCELED) {
        val result = data?.getParcelableExtra<CodeScanResult>("ru.ralvodex.switips.ui.qrcodescan.scan_code")
        // Any non-cancelled result should carry the extra; if it does not, debug builds crash,
        // release builds only log it, and nothing is emitted.
        if (result == null) {
          val throwable = IllegalStateException("expected extra with result")
          if (BuildConfig.DEBUG) {
            throw throwable
          } else {
            Timber.e(throwable)
          }
        }
        result?.let {
          eventRelay.accept(SCAN_RESULT_EVENT_ID to result)
        }
      }
    }
  }

  companion object {
    /**
     * Request code given to the scanner launch and checked in onActivityResult.
     */
    private const val REQUEST_CODE_RETRY = 1002
    // Key of scan results in the controller's event relay
    private const val SCAN_RESULT_EVENT_ID = 1
  }

}
