// Stands for play-services-location's fused location (com.google.android.gms.location), which runs
// only inside the device's Google Play services: LocationServices, FusedLocationProviderClient,
// LocationRequest, LocationCallback and LocationResult, answering from the platform LocationManager.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

@SuppressLint("MissingPermission") // the callers hold the location permission
class FusedLocationProviderClient internal constructor(context: Context) {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /** The newest of the fixes the platform's enabled providers keep, or null when none has one. */
    val lastLocation: Task<Location>
        get() = Tasks.forResult<Location>(manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })

    /** The platform's GPS (or, at lower accuracy, network) fixes reach [callback] on [looper]. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback?, looper: Looper) {
        val listener = LocationListener { callback?.onLocationResult(LocationResult(it)) }
        callback?.let { listeners[it] = listener }
        val provider = if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        manager.requestLocationUpdates(provider, request.interval, 0f, listener, looper)
    }

    fun removeLocationUpdates(callback: LocationCallback?) {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
    }
}

class LocationRequest {
    var priority = 102 // balanced power accuracy
    var interval = 3_600_000L
    var fastestInterval = 600_000L

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
    }
}

open class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class LocationResult internal constructor(val lastLocation: Location)
