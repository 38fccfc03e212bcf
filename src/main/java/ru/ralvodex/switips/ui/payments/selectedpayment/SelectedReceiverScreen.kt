/*
 * Defines the MVI contract for the selected-receiver payment screen. View exposes each user input
 * as an RxJava Observable: text streams emit String values, and click streams emit Unit once per
 * click. ViewRenderer has one show or set method per ViewState field and takes that field's
 * nullable value. ViewState is an immutable data class, so a change is a new instance made with
 * copy().
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.payments.ParamReceiver
import ru.ralvodex.switips.domain.entities.payments.PaymentConfirm

interface SelectedReceiverScreen {

  interface View : MviView<ViewState> {
    fun amountChanges(): Observable<String>

    fun paramsTextChanges(): Observable<Pair<ParamReceiver, String>>

    fun currencyChanges(): Observable<String>

    fun backClicks(): Observable<Unit>

    fun minAmountChanges(): Observable<String>

    fun sendClicks(): Observable<Unit>

    fun confirmClicks(): Observable<Unit>
  }

  interface ViewRenderer {
    fun showPaymentConfirm(paymentConfirm: PaymentConfirm?)

    fun showBalances(balances: List<Balance>?)

    fun showSendState(sendState: LceStateGeneric<Unit, String>?)

    fun showParamsPayment(paramsPayment: MutableMap<ParamReceiver, String>?)

    fun showMinMessage(showMinMessage: Pair<String, Boolean>?)

    fun showConfirmDialog(showConfirmDialog: Pair<Unit, Boolean>?)

    fun showMaxMessage(showMaxMessage: Pair<String, Boolean>?)

    fun showCurrentAmount(currentAmount: String?)

    fun setSendEnabled(enabled: Boolean?)

    fun showParamReceivers(paramReceivers: List<ParamReceiver>?)
  }

  /**
   * Every field is nullable, and all but paramsPayment default to null.
   */
  data class ViewState(
    val currentAmount: String? = null,
    val currentCurrency: String? = null,
    val paymentConfirm: PaymentConfirm? = null,
    val showConfirmDialog: Pair<Unit, Boolean>? = null,
    val paramsPayment: MutableMap<ParamReceiver, String>? = mutableMapOf(),
    val sendState: LceStateGeneric<Unit, String>? = null,
    val balances: List<Balance>? = null,
    val paramReceiverList: List<ParamReceiver>? = null,
    val showMinMessage: Pair<String, Boolean>? = null,
    val showMaxMessage: Pair<String, Boolean>? = null,
    val enableSend: Boolean? = null
  )
}
