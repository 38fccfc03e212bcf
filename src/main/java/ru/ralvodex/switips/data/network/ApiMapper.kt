/*
 * Declares two QR code submission calls, each returning an RxJava Single with the registration
 * response. One sends a multipart file plus form parts; the other sends a single v2 request model.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM
import ru.ralvodex.switips.data.network.models.v2.V2SendQrCodeRequestNM

interface ApiMapper {
    /**
     * Every part except currency may be null.
     */
    fun registerQrCode(
        file: MultipartBody.Part?,
        latitude: RequestBody?,
        longitude: RequestBody?,
        accuracy: RequestBody?,
        chain: RequestBody?,
        shard: RequestBody?,
        hash: RequestBody?,
        price: RequestBody?,
        currency: RequestBody
    ): Single<QrRegisterResponseNM>

    fun sendQrCodeV2(request: V2SendQrCodeRequestNM): Single<QrRegisterResponseNM>
}
