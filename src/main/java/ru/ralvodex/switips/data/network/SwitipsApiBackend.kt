/*
 * Retrofit interface for payment and transaction-confirmation endpoints, using RxJava2 return
 * types. Paths start with a slash, so Retrofit resolves them against the host of the base URL and
 * drops any path the base URL has.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

import ru.ralvodex.switips.data.network.models.ConfirmTransactionRequestNM
import ru.ralvodex.switips.data.network.models.PaymentReceiverResponseNM
import ru.ralvodex.switips.data.network.models.ResendSmsByTransactionRequestNM
import ru.ralvodex.switips.data.network.models.SendPaymentRequestNM
import ru.ralvodex.switips.data.network.models.TransactionRoResponseNM

interface SwitipsApiBackend {
    @PUT("/rest/v1/user/external-payments/payment")
    fun sendPayment(@Body params: SendPaymentRequestNM): Single<TransactionRoResponseNM>

    @GET("/rest/v1/user/external-payments/payment-receiver")
    fun paymentReceiver(): Single<PaymentReceiverResponseNM>

    /**
     * Completable discards any response body, and a non-2xx response arrives as an error.
     */
    @POST("/rest/v1/transactions/confirm")
    fun confirmTransaction(@Body body: ConfirmTransactionRequestNM): Completable

    @POST("/rest/v1/transactions/resending-confirm-code")
    fun resendSmsByTransaction(@Body body: ResendSmsByTransactionRequestNM): Completable
}
