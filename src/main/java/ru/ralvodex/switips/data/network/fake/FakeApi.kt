/*
 * Implements SwitipsApiV1 with no network, and most calls return a Single or Completable built
 * from fixed values while ignoring their arguments. Results come from Single.just, so the value is
 * built when the method is called and every subscriber gets it at once. Completable calls finish
 * immediately. The only mutable state is the public profile property, which setupPaypass replaces
 * with a copy marked verified.
 */
package ru.ralvodex.switips.data.network.fake

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

import ru.ralvodex.switips.data.network.SwitipsApiV1
import ru.ralvodex.switips.data.network.models.BalanceResponseNM
import ru.ralvodex.switips.data.network.models.BalancesResponseNM
import ru.ralvodex.switips.data.network.models.ChangeShopFavoritesRequestNM
import ru.ralvodex.switips.data.network.models.CheckPasswordNM
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CommissionsResponseNM
import ru.ralvodex.switips.data.network.models.LinkResponseNM
import ru.ralvodex.switips.data.network.models.OrdersResponseNM
import ru.ralvodex.switips.data.network.models.PasswordsNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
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
import ru.ralvodex.switips.domain.entities.appextentions.Merchant

class FakeApi : SwitipsApiV1 {
    override fun profileNewPassword(password: PasswordsNM): Completable = TODO("not implemented")

    /**
     * Returns a campaign wrapper with an empty list, so every shopId gets an empty success rather
     * than an error.
     */
    override fun getShopPromotions(shopId: String): Single<PromotionsResponseNM> {
        return Single.just(
            PromotionsResponseNM(
                PromotionsResponseNM.DataCampaign(
                    listOf()
                )
            )
        )
    }

    /**
     * Only url is filled and the first field is empty; the reply is the same on every call.
     */
    override fun urlForRequest(): Single<UrlResponseNM> {
        return Single.just(UrlResponseNM("", url = "https://google.com"))
    }

    /**
     * Returns one EUR balance entry whose numbers are strings, left for callers to parse. The six
     * trailing nulls fill the remaining BalancesResponseNM parameters by position, so reordering
     * that constructor would shift them.
     */
    override fun getBalances(): Single<BalancesResponseNM> {
        return Single.just(
            BalancesResponseNM(
                listOf(
                    BalanceResponseNM(
                        balance = "400.1",
                        userBalance = "40.1",
                        currencyExchangeRate = "32.01",
                        exchangeRate = "43",
                        currency = "EUR",
                        id = "40"
                    )
                ),
                null,
                null,
                null,
                null,
                null,
                null
            )
        )
    }

    override fun getOrders(): Single<OrdersResponseNM> {
        return Single.just(
            OrdersResponseNM(emptyList())
        )
    }

    /**
     * appPlatform and appVersion are not read, so every call gets the same notice with status none
     * and a single button whose label and store link are fixed.
     */
    override fun serviceRequest(appPlatform: String, appVersion: String): Single<ServiceResponseNM> =
        Single.just(
            ServiceResponseNM(
                status = "none",
                title = "Внимание",
                text =  "Приложение необходимо обновить",
                button = LinkResponseNM("Установить", "https://play.google.com/store/apps/details?id=com.switips.mobileapp")
            )
        )


    override fun getVouchers(): Single<VouchersResponseNM> = Single.just(
        VouchersResponseNM(
            vouchers = listOf()
        )
    )

    override fun listPromocodes(params: Map<String, String>): Single<PromotionsResponseNM> = TODO("not implemented")

    /**
     * Returns four entries, each with an empty first field and second values of 10, 40, 20 and 30
     * in constructor order. Which slot each value fills depends on the parameter order of
     * PaymentCommissionsResponseNM.
     */
    override fun paymentCommissions(): Single<CommissionsResponseNM> = Single.just(CommissionsResponseNM(
        CommissionsResponseNM.PaymentCommissionsResponseNM(
            CommissionsResponseNM.CommissionResponseNM( "", "10" ),
            CommissionsResponseNM.CommissionResponseNM( "", "40" ),
            CommissionsResponseNM.CommissionResponseNM( "", "20" ),
            CommissionsResponseNM.CommissionResponseNM( "", "30" )
        )
    ))

    override fun getPromocodes(params: Map<String, String>): Single<PromocodeNM> = TODO("not implemented")

    override fun getShopForWebExtensions(): Single<BaseForMerchant> = Single.just(
        BaseForMerchant(mutableListOf<Merchant>())
    )

    /**
     * params is ignored, so the reply always carries order id 12 in EUR, whatever QR data was
     * sent.
     */
    override fun sendQrCode(params: SendQrCodeRequestNM): Single<SendQrCodeResponseNM> = Single.just(
        SendQrCodeResponseNM(
            status = "adidas",
            orderId = "12",
            currency = "EUR"
        )
    )

    /**
     * Both favorite calls complete at once and record nothing in this class.
     */
    override fun addShopToFavorites(params: ChangeShopFavoritesRequestNM): Completable = Completable.complete()

    override fun removeShopFromFavorites(params: ChangeShopFavoritesRequestNM): Completable = Completable.complete()

    override fun newRefreshToken(body: RefreshAuthParamsNM): Call<RefreshAuthResultNM> {
        throw NotImplementedError()
    }

    /**
     * A mutable profile built by position, where the empty strings and nulls fill the remaining
     * UserNM parameters in order and must stay aligned with that constructor. setupPaypass is the
     * only method here that reassigns it.
     */
    var profile = ProfileResponseNM(
        ProfileResponseNM.UserDataNM(
            ProfileResponseNM.UserDataNM.UserNM(
                "identifier",
                "Ivan",
                "Ivanov",
                "ivan",
                "ivan@ivan.example",
                "",
                "",
                "",
                "silver",
                "ru",
                false,
                "",
                null,
                null,
                null,
                null,
                "",
                "",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        )
    )

    override fun checkTimePayPassword(): Completable {
        return Completable.complete()
    }


    override fun sendRestorePasswordCode(params: SendRestorePasswordCodeNM): Single<SendRestorePasswordCodeResponseNM> = TODO("not implemented")
    override fun profileCities(params: Map<String, String>): Single<CitiesNM.CitiesDataNM> = TODO("not implemented")

    /**
     * None of the five file parts, the title or the description is read; the call completes
     * immediately.
     */
    override fun sendFeedback(upfile1: MultipartBody.Part?, upfile2: MultipartBody.Part?, upfile3: MultipartBody.Part?, upfile4: MultipartBody.Part?, upfile5: MultipartBody.Part?, title: RequestBody, description: RequestBody): Completable {
        return Completable.complete()
    }
    override fun logout(): Completable = Completable.complete()
    override fun sendRestorePasswordVerificationCode(params: SendRestorePasswordVerificationCodeNM): Completable = TODO("not implemented")
    /**
     * params is ignored, so whatever pay password is sent, the stored user is flagged verified.
     */
    override fun setupPaypass(params: SetupPaypassRequestNM): Completable {

        // Each step uses ?., so if data or user is null, the result keeps that null instead of
        // creating a user. The data classes are copied, and profile ends up pointing at a new
        // object.
        profile = profile.copy(
            data = profile.data?.copy(
                user = profile.data?.user?.copy(
                    isVerified = true
                )
            )
        )
        return Completable.complete()
    }

    override fun setNewPassword(params: SetNewPasswordRequestNM): Completable = TODO("not implemented")
    /**
     * Completes for any params, so every password check passes.
     */
    override fun checkPassword(params: CheckPasswordNM): Completable = Completable.complete()
    /**
     * Always returns the fixed pair token and refresh_token with empty remaining fields, so a
     * refresh here never fails.
     */
    override fun refreshAuth(body: RefreshAuthParamsNM): Single<RefreshAuthResultNM> {
        return Single.just(RefreshAuthResultNM("token", "refresh_token",  "" ,""))

    }


}
