/*
 * Wraps the fused location provider's last known location in an RxJava Single of LatLng. The
 * client is created again on each subscription, and the Single emits only from the completion
 * listener. A failed task or a null result produces LatLng(0.0, 0.0) instead of an error.
 */
package ru.ralvodex.switips.repository.geo

import android.annotation.SuppressLint
import android.app.Application
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ru.ralvodex.base.core.annotations.ApplicationContext
import timber.log.Timber

class GeoRepositoryImpl(@ApplicationContext private val appContext: Application) : GeoRepository {

    /**
     * The lint permission check is suppressed here, so location permission must be granted before
     * subscribing.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(): Single<LatLng> = Single.create { emitter: SingleEmitter<LatLng> ->
        val mFusedLocationClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(appContext)
        mFusedLocationClient.lastLocation?.addOnCompleteListener { request ->
        	Timber.d("request = ${request.isSuccessful}")
			// isSuccessful is checked first because Task.getResult throws on a failed task. The
			// null check covers devices that have no cached location.
			if (request.isSuccessful && request.result != null) {
				val location = request.result!!
				val result = LatLng(location.latitude, location.longitude)
				emitter.onSuccess(result)
				Timber.d("location = $location")
			} else {
				// No last known location: emit a zero coordinate instead of failing
				Timber.tag("D/OkHttp").w("Warning empty location").also { emitter.onSuccess(LatLng(0.0, 0.0)) }
			}
        }
    }
}
