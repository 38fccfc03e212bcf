/*
 * Declares the Retrofit endpoints for push registration, QR submission, city lookup and balance
 * conversion. Each returns an RxJava Completable or Single that runs the HTTP call when
 * subscribed. Relative paths resolve against the base URL of the Retrofit instance that creates
 * this interface.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

import ru.ralvodex.switips.data.network.models.PushRegisterNM
import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM
import ru.ralvodex.switips.data.network.models.v2.BalanceConvertNM
import ru.ralvodex.switips.data.network.models.v2.BalanceConvertResponseNM
import ru.ralvodex.switips.data.network.models.v2.V2CitiesResponseNM

interface SwitipsApiV2 {

    @POST("push")
    fun registerPush(@Body data: PushRegisterNM): Completable

    @HTTP(method = "DELETE", path = "push", hasBody = true)
    fun unregisterPush(@Body data: PushRegisterNM): Completable

    /**
     * Retrofit leaves out any part whose value is null, so the multipart request carries only the
     * non-null fields. approve_later is the one part the caller must always supply.
     */
    @Multipart
    @POST("qrs")
    fun v2_sendQrs(@HeaderMap headers: Map<String, String>,
                   @Part file: MultipartBody.Part? = null,
                   @Part("qr") qr: RequestBody?,
                   @Part("manual") manual: RequestBody? = null,
                   @Part("shop_id") shop_Id: RequestBody? = null,
                   @Part("partner_id") partnerId: RequestBody? = null,
                   @Part("device_uid") device_uid: RequestBody?,
                   @Part("qr_partner") qrPartner: RequestBody?,
                   @Part("save_without_merchant") isSaveWithoutMerchant: RequestBody? = null,
                   @Part("approve_later") isApproveLater: RequestBody):
            Single<QrRegisterResponseNM>

    @GET("cities")
    fun v2_cities(@HeaderMap headers: Map<String, String>,
                  @QueryMap languageQuery: Map<String, String>)
            : Single<V2CitiesResponseNM>

    /**
     * The leading slash makes this path replace the base URL's path instead of appending to it.
     */
    @POST("/app/v2/balance/convert")
    fun balanceConvert(@Body params: BalanceConvertNM): Single<BalanceConvertResponseNM>
}
