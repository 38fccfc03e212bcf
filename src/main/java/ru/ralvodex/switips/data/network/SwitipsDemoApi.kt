/*
 * Declares the Retrofit endpoints of the demo mode: GET fetches vouchers, payment commissions,
 * orders, profile details and balances, and POST sends transfers. The leading slash in each path
 * makes it replace any path in the base URL.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import ru.ralvodex.switips.data.network.models.BalancesResponseNM
import ru.ralvodex.switips.data.network.models.CommissionsResponseNM
import ru.ralvodex.switips.data.network.models.OrdersResponseDemoNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.TransferRequestNM
import ru.ralvodex.switips.data.network.models.TransferResponseNM
import ru.ralvodex.switips.data.network.models.VouchersResponseDemoNM

interface SwitipsDemoApi {

    @GET("/api/v1/app/demo/getCashVouchers")
    fun getDemoVouchers(): Single<VouchersResponseDemoNM>

    @GET("/api/v1/app/demo/getPaymentCommissions")
    fun paymentCommissions() : Single<CommissionsResponseNM>

    @GET("/api/v1/app/demo/getOrders")
    fun getDemoOrders(): Single<OrdersResponseDemoNM>

    @GET("/api/v1/app/demo/getProfileDetails")
    fun getDemoProfileDetails(): Single<ProfileResponseNM.UserDataNM>

    @GET("/api/v1/app/demo/Balance/v2")
    fun getDemoBalances(): Single<BalancesResponseNM>

    @POST("/api/v1/app/demo/NewTransfer")
    fun calculateTransfer(@Body transferRequestNM: TransferRequestNM): Single<TransferResponseNM>

    /**
     * Posts to the same endpoint with the same body type as calculateTransfer, but the response
     * body is not parsed. Only success or failure reaches the subscriber.
     */
    @POST("/api/v1/app/demo/NewTransfer")
    fun transfer(@Body transferRequestNM: TransferRequestNM): Completable
}
