/*
 * Payment repository that calls SwitipsApi and, instead of returning results, pushes them into
 * PublishRelays that other code observes. Each method returns a Completable that emits only on
 * subscription; a PublishRelay replays nothing, so observers must subscribe to a relay before the
 * Completable feeding it runs. The flow goes from categories to the receivers filtered from a
 * chosen category, then to that receiver's parameters, and on to payment, conversion and
 * confirmation results.
 */
package ru.ralvodex.switips.domain.payments

import ru.ralvodex.switips.data.network.models.ResendSmsByTransactionRequestNM

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.ConfirmTransactionRequestNM
import ru.ralvodex.switips.data.network.models.SendPaymentRequestNM
import ru.ralvodex.switips.data.network.models.TransactionRoResponseNM
import ru.ralvodex.switips.data.network.models.v2.BalanceConvertNM
import ru.ralvodex.switips.data.network.models.v2.BalanceConvertResponseNM
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.domain.entities.converter.ConverterFromToWithRate
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.entities.payments.ParamReceiver
import ru.ralvodex.switips.domain.entities.payments.PaymentConfirm
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

class PaymentReceiverRepositoryImpl(
    private val api: SwitipsApi,
    private val schedulers: AppSchedulers,
    private val firebaseTokenPersistence: FirebaseTokenPersistence
) : PaymentReceiverRepository {

    /**
     * Internal so RefreshCategoryPaymentsFunction can emit mapped categories into it.
     */
    internal val categoryPayments = PublishRelay.create<List<CategoryPayment>>()
    internal val paymentReceivers = PublishRelay.create<List<PaymentReceiver>>()
    internal val paramReceivers = PublishRelay.create<List<ParamReceiver>>()
    internal val converterResults = PublishRelay.create<ConverterFromToWithRate?>()
    val paymentConfirms = PublishRelay.create<PaymentConfirm>()
    var confirmations = PublishRelay.create<Unit>()
    /**
     * These getters read the field on each access, so they return whatever relay confirmations and
     * paymentConfirms hold at that moment.
     */
    val transferResult get() = confirmations
    val paymentRelay get() = paymentConfirms

    /**
     * The response is mapped by RefreshCategoryPaymentsFunction, which emits one list into
     * categoryPayments; an API error fails this Completable and emits nothing.
     */
    fun refreshCategoryPayments(): Completable =
        api.paymentReceiver().flatMapCompletable(RefreshCategoryPaymentsFunction(this))

    /**
     * Passes the API Completable through unchanged; it feeds no relay and applies no scheduler.
     */
    fun resendSmsByTransaction(transactionId: Int): Completable =
        api.resendSmsByTransaction(ResendSmsByTransactionRequestNM(transactionId))

    fun filterPaymentReceivers(
        categoryPayment: CategoryPayment,
        query: String?
    ): Completable {
        // Filtering happens when the method is called, but emission waits for subscription; a null
        // or empty query keeps every receiver, otherwise titles match ignoring case, so "mob"
        // keeps "Mobile Top-up".
        val list = if (query.isNullOrEmpty()) {
            categoryPayment.receiverList
        } else {
            categoryPayment.receiverList.filter { item -> item.title.contains(query, true) }
        }

        return Completable.fromAction { paymentReceivers.accept(list) }
    }

    fun selectPaymentReceiver(
        paymentReceiver: PaymentReceiver
    ): Completable {
        return Completable.fromAction {
            paramReceivers.accept(paymentReceiver.parameterList)
        }
    }

    fun sendPayment(
        sourceAccount: String?,
        amount: String?,
        parameters: Map<ParamReceiver, String>?,
        paymentReceiver: PaymentReceiver,
        commissionIncluded: Boolean
    ): Completable {
        // The token is read at call time, not at subscription, and is sent as the device id.
        val token = firebaseTokenPersistence.token

        return api.sendPayment(
            SendPaymentRequestNM.fromDomain(
                currentAmount = amount,
                currentCurrency = sourceAccount,
                paramsPayment = parameters,
                paymentReceiver = paymentReceiver,
                isCheck = commissionIncluded,
                deviceId = token
            )
        ).flatMapCompletable { result: TransactionRoResponseNM ->
            Completable.fromAction {
                // The response body is copied into a PaymentConfirm, with the three amounts turned
                // into strings by toString.
                paymentConfirms.accept(
                    PaymentConfirm(
                        id = result.body.id,
                        addInfo = result.body.addInfo,
                        needConfirm = result.body.needConfirm,
                        payAmount = result.body.payAmount.toString(),
                        commission = result.body.commission.toString(),
                        totalAmount = result.body.totalAmount.toString()
                    )
                )

            }
        }
    }

    fun convertBalance(
        accountId: String?,
        converterFromTo: ConverterFromTo,
        onlyCalculation: Boolean
    ): Completable {
        return api.balanceConvert(
            BalanceConvertNM.fromDomain(
                amount = accountId,
                converterFromTo = converterFromTo,
                onlyCalculation = onlyCalculation
            )
        ).flatMapCompletable { result: BalanceConvertResponseNM ->
            Completable.fromAction {
                // A response without data fails the Completable (the relay takes no null).
                converterResults.accept(
                    result.data?.run {
                        // srcAmount and the other unqualified names come from the response data;
                        // this.onlyCalculation selects the data's flag, since an unqualified
                        // onlyCalculation would resolve to the method parameter.
                        ConverterFromToWithRate(
                            srcAmount,
                            dstAmount,
                            srcAccount,
                            dstAccount,
                            rate,
                            this.onlyCalculation
                        )
                    }!!)

            }
        }
    }

    /**
     * Runs the request on the io scheduler and emits Unit on confirmations after it completes or
     * fails, so transferResult observers learn of both outcomes; a disposed request emits nothing.
     */
    fun confirmTransaction(transactionId: Int, code: String): Completable {
        val token = firebaseTokenPersistence.token

        return api.confirmTransaction(
            ConfirmTransactionRequestNM(
                confirmCode = code,
                transactionId = transactionId,
                deviceId = token
            )
        )
            .subscribeOn(schedulers.io())
            .doAfterTerminate { confirmations.accept(Unit) }
    }
}
