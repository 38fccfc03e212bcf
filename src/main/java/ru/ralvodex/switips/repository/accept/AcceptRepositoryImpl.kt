/*
 * Calls the Switips API to look up shops and to register purchases manually. Shop responses are
 * mapped to lists of MapShop. manualRegister builds a multipart request and turns recognised 417
 * server errors into ordinary results. Each result is published on a relay that
 * purchaseRegisterResults exposes, so callers see outcomes there and must subscribe before
 * registering.
 */
package ru.ralvodex.switips.repository.accept

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.qrRegisterResultToDomain
import ru.ralvodex.base.ui.core.util.mapsShopNmToMapShop
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.domain.entities.shops.MapShop

class AcceptRepositoryImpl @Inject constructor(
    private val api: SwitipsApi,
    private val schedulers: AppSchedulers,
    private val firebaseTokenPersistence: FirebaseTokenPersistence
) : AcceptRepository {
    /**
     * A PublishRelay replays nothing and never terminates, so late subscribers miss earlier
     * results, and a failed registration does not end the stream.
     */
    private val purchaseRegisterRelay = PublishRelay.create<PurchaseRegisterResult>()

    override fun fetchShops(name: String): Single<List<MapShop>> = api.getMapShops(mapOf("filter_search_by_name" to name))
        .map {
            // A missing shops list counts as no shops.
            val shops = it.data.shops ?: emptyList()
            shops.map { shop -> shop.mapsShopNmToMapShop() }
        }

    /**
     * Ids are joined with joinToString's default ", " separator, so ["7", "9"] is sent as "7, 9",
     * and an empty list sends an empty string.
     */
    override fun fetchShopsByIds(ids: List<String>): Single<List<MapShop>> = api.getMapShops(mapOf("ids" to ids.joinToString()))
        .map {
            val shops = it.data.shops ?: emptyList()
            shops.map { shop -> shop.mapsShopNmToMapShop() }
        }

    override val purchaseRegisterResults: Observable<PurchaseRegisterResult> get() = purchaseRegisterRelay

    /**
     * The returned Completable only signals completion; the result, whether taken from the
     * response or mapped from a 417 error, goes to the relay just before that.
     */
    override fun manualRegister(purchase: Purchase): Completable {
        // Without a stored token a fixed placeholder is sent, so this field is always filled.
        val firebaseToken = firebaseTokenPersistence.token ?: "no_firebase_token"
        // The image part and the shopId, partner and qrPartner parts are passed as null when their
        // value is null or empty. The booleans are sent as the text "true" or "false".
        return api.sendQrs(
                purchase.image?.let {
                    MultipartBody.Part.createFormData(
                            "image",
                            it.name,
                            RequestBody.create(MediaType.parse("image/*"), it)
                    )
                },
                RequestBody.create(MediaType.parse("multipart/form-data"), purchase.qr),
                purchase.shopId?.takeIf(String::isNotEmpty)?.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) },
                purchase.partner?.takeIf(String::isNotEmpty)?.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) },
                RequestBody.create(MediaType.parse("multipart/form-data"), firebaseToken),
                purchase.qrPartner?.takeIf(String::isNotEmpty)?.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) },
                RequestBody.create(MediaType.parse("multipart/form-data"), purchase.manual.toString()),
                RequestBody.create(MediaType.parse("multipart/form-data"), purchase.isSaveWithoutMerchant.toString()),
                RequestBody.create(MediaType.parse("multipart/form-data"), "false")
        )
                .map { it.qrRegisterResultToDomain() }
                .subscribeOn(schedulers.io())
                // Known 417 server errors become register results; anything else is rethrown
                .onErrorReturn {
                    when {
                        // For example, a ServerError with code 417 and key "QRCODENOTACTUAL"
                        // matches case-insensitively and becomes QrCodeNotActual. The same key
                        // with code 400, or any error that is not a ServerError, makes the
                        // Completable fail.
                        it !is NetworkError.ServerError -> throw it
                        it.code == 417 && it.key.toUpperCase() == "partnerNeedConfirmQR".toUpperCase() -> PurchaseRegisterResult.PartnerNeedConfirmQR(it)
                        it.code == 417 && it.key.toUpperCase() == "manualQrRequireImage".toUpperCase() -> PurchaseRegisterResult.ManualQrRequireImage(it)
                        it.code == 417 && it.key.toUpperCase() == "qrCodeNotActual".toUpperCase() -> PurchaseRegisterResult.QrCodeNotActual(it)
                        else -> throw it
                    }
                }
                .doOnSuccess { purchaseRegisterRelay.accept(it) }
                .ignoreElement()
    }
}
