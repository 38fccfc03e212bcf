/*
 * Contract for the payments model: action methods return nothing and only start work, while
 * results and progress are read from Observables. These include data streams such as
 * categoryPayments, receivers and paramReceivers, plus state streams typed LceStateGeneric<Unit,
 * Throwable>. Callers therefore subscribe to the streams they need and then invoke the action.
 */
package ru.ralvodex.switips.domain.payments

import ru.ralvodex.switips.domain.entities.converter.ConverterFromToWithRate

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.entities.payments.ParamReceiver
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

interface PaymentsModel {
    val balanceTo: Observable<List<Balance>>
    val publisherSmsTimer: Observable<Int>
    val converterResults: Observable<ConverterFromToWithRate?>
    /**
     * The default body delegates to balances(), so an implementation only needs balances(); both
     * give the same stream unless balance() is overridden.
     */
    fun balance(): Observable<List<Balance>> = balances()
    fun startSmsTimer()
    fun refreshPayments()
    fun refreshReceiverPayments(categoryPayment: CategoryPayment, filter: String? = null)
    fun refreshParamReceiver(paymentReceiver: PaymentReceiver)
    fun sendPayment(currentAmount: String, currency: String?, paramsPayment: Map<ParamReceiver, String>?, paymentReceiver: PaymentReceiver, isCheck: Boolean)
    fun sendConvert(amount: String, converterFromTo: ConverterFromTo, isCheck: Boolean)
    fun confirmTransaction(transactionId: Int, code: String)
    fun resendSmsByTransaction(transactionId: Int)
    fun categoryPayments(): Observable<List<CategoryPayment>>
    fun receivers(): Observable<List<PaymentReceiver>>
    fun paramReceivers(): Observable<List<ParamReceiver>>
    fun loadCategoryPaymentsState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun loadReceiverPaymentsState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun loadParamReceiverState(): Observable<LceStateGeneric<Unit, Throwable>>
    /**
     * Unlike the other state streams, the send and convert states emit a Pair whose second value
     * is a Boolean.
     */
    fun sendPaymentState(): Observable<Pair<LceStateGeneric<Unit, Throwable>, Boolean>>
    fun sendConvertState(): Observable<Pair<LceStateGeneric<Unit, Throwable>, Boolean>>
    fun confirmTransactionState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun resendSmsByTransactionState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun balances(): Observable<List<Balance>>
}
