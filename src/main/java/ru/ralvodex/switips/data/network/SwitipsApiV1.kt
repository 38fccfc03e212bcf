/*
 * Declares the Retrofit endpoints served from the active server's baseUrl. Calls return an RxJava
 * Single when a decoded body is needed, or a Completable when only success or failure matters.
 * Errors are shaped by the V1 call adapter that the provider installs. newRefreshToken alone
 * returns a plain Call that its caller runs itself. Several methods are marked deprecated in
 * favour of API v2 or GraphQL counterparts.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

import ru.ralvodex.switips.data.network.models.BalancesResponseNM
import ru.ralvodex.switips.data.network.models.ChangeShopFavoritesRequestNM
import ru.ralvodex.switips.data.network.models.CheckPasswordNM
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CommissionsResponseNM
import ru.ralvodex.switips.data.network.models.OrdersResponseNM
import ru.ralvodex.switips.data.network.models.PasswordsNM
import ru.ralvodex.switips.data.network.models.PromocodeNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.RefreshAuthParamsNM
import ru.ralvodex.switips.data.network.models.RefreshAuthResultNM
import ru.ralvodex.switips.data.network.models.SendQrCodeRequestNM
import ru.ralvodex.switips.data.network.models.SendQrCodeResponseNM
import ru.ralvodex.switips.data.network.models.SendRestorePasswordCodeNM
import ru.ralvodex.switips.data.network.models.SendRestorePasswordCodeResponseNM
import ru.ralvodex.switips.data.network.models.SendRestorePasswordVerificationCodeNM
import ru.ralvodex.switips.data.network.models.ServiceResponseNM
import ru.ralvodex.switips.data.network.models.SetNewPasswordRequestNM
import ru.ralvodex.switips.data.network.models.SetupPaypassRequestNM
import ru.ralvodex.switips.data.network.models.UrlResponseNM
import ru.ralvodex.switips.data.network.models.VouchersResponseNM
import ru.ralvodex.switips.domain.entities.appextentions.BaseForMerchant

/**
 * Stops Kotlin from emitting Java wildcard types in the generic parameter and return types that
 * Retrofit reads by reflection.
 */
@JvmSuppressWildcards
interface SwitipsApiV1 {

    @POST("sendQRCode")
    @Deprecated("use SendQrs from api2")
    fun sendQrCode(@Body params: SendQrCodeRequestNM): Single<SendQrCodeResponseNM>

    @GET("profileCities")
    @Deprecated("use SwitipsApiGQL getCities")
    fun profileCities(@QueryMap params: Map<String, String>): Single<CitiesNM.CitiesDataNM>

    @POST("profileNewPassword")
    fun profileNewPassword(@Body params: PasswordsNM): Completable

    @POST("auth/refresh")
    @Deprecated("")
    fun refreshAuth(@Body body: RefreshAuthParamsNM): Single<RefreshAuthResultNM>

    @POST("addShopToFavourites")
    fun addShopToFavorites(@Body params: ChangeShopFavoritesRequestNM): Completable

    @POST("removeShopFromFavourites")
    fun removeShopFromFavorites(@Body params: ChangeShopFavoritesRequestNM): Completable

    @GET("getPromocodes")
    fun getPromocodes(@QueryMap params: Map<String, String>): Single<PromocodeNM>

    /**
     * Returns the regular orders model. OrdersResponseMapper produces the same type from demo
     * data, as VouchersResponseMapper does for getVouchers.
     */
    @GET("getOrders")
    fun getOrders(): Single<OrdersResponseNM>

    @GET("getCashVouchers")
    fun getVouchers(): Single<VouchersResponseNM>

    /**
     * A bodiless GET. An InvalidToken failure here can be turned into success with
     * LogoutErrorMapper.
     */
    @GET("Logout")
    fun logout(): Completable

    /**
     * Sends a multipart body with up to five optional file parts plus required title and
     * description text parts. Retrofit skips any part whose value is null.
     */
    @Multipart
    @POST("sendFeedback")
    fun sendFeedback(
        @Part upfile1: MultipartBody.Part? = null,
        @Part upfile2: MultipartBody.Part? = null,
        @Part upfile3: MultipartBody.Part? = null,
        @Part upfile4: MultipartBody.Part? = null,
        @Part upfile5: MultipartBody.Part? = null,
        @Part("title") title: RequestBody,
        @Part("description") description: RequestBody
    ): Completable

    @GET("urlForRequest")
    fun urlForRequest(): Single<UrlResponseNM>

    /**
     * The version lives in the path segment, although the call is resolved against the v1 base
     * URL.
     */
    @GET("Balance/v2")
    fun getBalances(): Single<BalancesResponseNM>

    /**
     * Platform and app version travel as request headers, and every call must supply both.
     */
    @GET("ServiceRequest")
    fun serviceRequest(
        @Header("Application-Platform") appPlatform: String,
        @Header("Application-Version") appVersion: String
    ): Single<ServiceResponseNM>

    @GET("getPaymentCommissions")
    fun paymentCommissions(): Single<CommissionsResponseNM>

    /**
     * A fixed AuthorizationRequired header marks this request, as it does the other two
     * restore-password calls below.
     */
    @Headers("AuthorizationRequired: True")
    @POST("RestorePassword")
    fun sendRestorePasswordCode(@Body params: SendRestorePasswordCodeNM): Single<SendRestorePasswordCodeResponseNM>

    @Headers("AuthorizationRequired: True")
    @POST("SendVerificationCode")
    fun sendRestorePasswordVerificationCode(@Body params: SendRestorePasswordVerificationCodeNM): Completable

    @Headers("AuthorizationRequired: True")
    @POST("SetNewPassword")
    fun setNewPassword(@Body params: SetNewPasswordRequestNM): Completable

    @GET("getShopsForWebExtensions")
    fun getShopForWebExtensions(): Single<BaseForMerchant>

    /**
     * shopId is URL-encoded by Retrofit and substituted into the path.
     */
    @GET("getShop/{shop_id}/actions")
    fun getShopPromotions(@Path("shop_id") shopId: String): Single<PromotionsResponseNM>

    @POST("SecuritySettingsPassword")
    fun checkPassword(@Body params: CheckPasswordNM): Completable

    @POST("CheckTimePayPassword")
    fun checkTimePayPassword(): Completable

    @POST("SetNewPayPass")
    fun setupPaypass(@Body params: SetupPaypassRequestNM): Completable

    @GET("listPromocodes")
    fun listPromocodes(@QueryMap params: Map<String, String>): Single<PromotionsResponseNM>

    /**
     * Returns a Call instead of an Rx type, so the caller chooses whether to run it blocking with
     * execute or with enqueue. It takes the same body type as the deprecated refreshAuth.
     */
    @POST("NewAccessToken")
    fun newRefreshToken(@Body body: RefreshAuthParamsNM): Call<RefreshAuthResultNM>
}
