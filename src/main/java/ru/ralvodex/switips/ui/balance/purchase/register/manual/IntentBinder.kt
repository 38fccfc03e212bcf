/*
 * Gives Mosby's intent binding one of the presenter's model state streams, chosen by kind. Kind 0
 * yields the purchase model's manual register state. Kind 1 yields the report model's filtered,
 * distinct states wrapped by bindTracking. Either result is cast unchecked to Observable<I>.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModelImpl
import ru.ralvodex.switips.domain.balance.report.ReportModelImpl
import ru.ralvodex.switips.domain.balance.report.`ReportModelImpl$qrReportState$$inlined$distinctFieldChanges$1`
import ru.ralvodex.switips.domain.balance.report.`ReportModelImpl$qrReportState$$inlined$distinctFieldChanges$2`

// Reusable anonymous ViewIntentBinder class
// Binds view intents to presenter internal observables
@Suppress("UNCHECKED_CAST")
class IntentBinder<V : MvpView, I>(
    val kind: Int,
    val presenter: Any
) : MviBasePresenter.ViewIntentBinder<V, I> {

  /**
   * kind must be 0 or 1, since any other value throws NullPointerException. presenter must be a
   * ManualPurchaseRegisterPresenter, or the cast fails.
   */
  override fun bind(view: V): Observable<I> = when (kind) {
    0 -> (
        (presenter as ManualPurchaseRegisterPresenter).purchaseModel as PurchaseModelImpl)
        .observeManualRegisterState()
    1 -> {
      val reportModel = (presenter as ManualPurchaseRegisterPresenter).reportModel as ReportModelImpl
      // distinctUntilChanged drops consecutive equal items, so subscribers see only changes.
      reportModel.bindTracking(
          reportModel.states.filter(`ReportModelImpl$qrReportState$$inlined$distinctFieldChanges$1`())
              .e(`ReportModelImpl$qrReportState$$inlined$distinctFieldChanges$2`())
              .distinctUntilChanged())
    }
    else -> throw NullPointerException()
  } as Observable<I>

}
