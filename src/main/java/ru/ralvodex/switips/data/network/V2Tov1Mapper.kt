/*
 * Serves the older ApiMapper calls for QR registration through the v2 endpoint v2_sendQrs. Both
 * methods first obtain the device location and turn it into a header map. They issue the request
 * only inside flatMap, so the upload starts after the location Single succeeds, and it fails if
 * that Single fails.
 */
package ru.ralvodex.switips.data.network

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single

import kotlin.math.abs

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM
import ru.ralvodex.switips.data.network.models.v2.V2SendQrCodeRequestNM
import ru.ralvodex.switips.repository.geo.GeoRepository
import ru.ralvodex.switips.repository.geo.GeoRepositoryImpl

class V2Tov1Mapper(
    private val api: SwitipsApiV2,
    private val geoRepository: GeoRepository
) : ApiMapper {

    override fun registerQrCode(
        qrImage: MultipartBody.Part?,
        qr: RequestBody?,
        isBillRequested: RequestBody?,
        nominal: RequestBody?,
        deviceUid: RequestBody?,
        pushToken: RequestBody?,
        isGeoNeeded: RequestBody?,
        qrPartner: RequestBody?,
        isApproveLater: RequestBody
    ): Single<QrRegisterResponseNM> {
        // Location is read through the locationHeaders getter, which requires geoRepository to be
        // a GeoRepositoryImpl and queries it again on each call; the parts are passed through as
        // given.
        return locationHeaders.flatMap { locationHeaders ->
            api.v2_sendQrs(
                locationHeaders,
                qrImage,
                qr,
                isGeoNeeded,
                isBillRequested,
                nominal,
                deviceUid,
                pushToken,
                qrPartner,
                isApproveLater
            )
        }
    }

    /**
     * approve_later is sent as "false"; the other flags, nominal and pushToken are not passed. A null qrPartner
     * stays null rather than becoming an empty part.
     */
    override fun sendQrCodeV2(code: V2SendQrCodeRequestNM): Single<QrRegisterResponseNM> {
        // Each text part is built from the request's strings as a plain request body typed
        // multipart/form-data.
        return locationHeaders
            .flatMap { locationHeaders ->
                api.v2_sendQrs(
                    headers = locationHeaders,
                    qr = RequestBody.create(MediaType.parse("multipart/form-data"), code.qr),
                    qrPartner = code.qrPartner?.let { RequestBody.create(MediaType.parse("multipart/form-data"), it) },
                    device_uid = RequestBody.create(MediaType.parse("multipart/form-data"), code.device_uid),
                    isApproveLater = RequestBody.create(MediaType.parse("multipart/form-data"), false.toString())
                )
            }
    }

    // coordinates at (0, 0) send no location headers
    private val locationHeaders
        get() = (geoRepository as GeoRepositoryImpl).getLocation()
        .map { latLng ->
            if (abs(latLng.latitude) < 0.00001 && abs(latLng.longitude) < 0.00001) {
                // When both coordinates are within 0.00001 of zero, e.g. (0.000004, -0.000002),
                // there is no fix, and the request goes out without location headers.
                emptyMap<String, String>()
            } else  {
                // Any other point, e.g. latitude 55.75, becomes two headers carrying each
                // coordinate's default string form.
                buildLocationHeaders(latLng)
            }
        }

    private fun buildLocationHeaders(latLng: LatLng): Map<String, String> = mapOf(
        "Application-Latitude" to "${latLng.latitude}",
        "Application-Longitude" to "${latLng.longitude}"
    )
}
