/*
 * Wraps the location permission check and a one-shot location fetch for a Conductor Controller.
 * requestLocationPermission runs its block at once when fine location is already granted.
 * Otherwise it asks the controller with request code 1001, and the result has to be routed to
 * onRequestPermissionsResult to set permissionGranted. getLocation starts high-accuracy updates on
 * its own thread but gives the caller the fused client's last known location. createSettingsDialog
 * builds a prompt that sends the user to the app's settings page.
 */
package ru.ralvodex.switips.core.location

import ru.ralvodex.switips.R
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.HandlerThread
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.Controller
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import timber.log.Timber

class LocationPermissionDelegate {

    companion object {

        private const val REQUEST_LOCATION_PERMISSIONS = 1001

        /**
         * Builds the dialog but does not show it. The positive button opens this app's details
         * screen in system settings, in a new task kept out of history and recents. The negative
         * listener is empty.
         */
        fun createSettingsDialog(activity: Activity): SwitipsAlertDialog {
            val builder = SwitipsAlertDialog.Builder(activity)
            builder.messageRes = R.string.location_not_available
            builder.positiveTextRes = R.string.action_goto_setting
            builder.positiveListener = {
                // Opens the system settings screen of this application
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:${activity.packageName}")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                activity.startActivity(intent)
            }
            builder.negativeTextRes = R.string.action_cancel
            builder.negativeListener = { }
            return builder.create()
        }
    }

    /**
     * Only ever set to true, on a granted check or result. Nothing in this class resets it, so a
     * later revocation is not reflected here.
     */
    var permissionGranted = false
        private set

    /**
     * Kept as fields so the callback can unregister itself through the same client. Each
     * getLocation call replaces both.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    /**
     * The block gets the fused client's last known location, or null when that task fails or has
     * no result. Updates delivered to the callback are only printed and never reach the block.
     */
    fun getLocation(controller: Controller, block: (LatLng?) -> Unit) {
        val locationRequest = LocationRequest()
        locationRequest.apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            fastestInterval = 2000
            interval = 2000
        }

        // Location callbacks run on this thread's looper, off the main thread, until the callback
        // quits it.
        val handlerThread = HandlerThread("RequestLocation")
        handlerThread.start()
        val timeRequested = System.currentTimeMillis()

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let {
                    // Only results within 30000 ms of the request are printed. For example, a
                    // result at request time plus 31000 ms is skipped, but it still stops the
                    // updates below.
                    if (System.currentTimeMillis() <= timeRequested + 30000) {
                        println("LOCATION: ${it.latitude}|${it.longitude}")
                        println("ACCURACY: ${it.accuracy}")
                        fusedLocationClient?.removeLocationUpdates(this)
                    }
                }
                // Runs on every delivered result, so the first result ends the updates and quits
                // the handler thread whether or not it was printed.
                fusedLocationClient?.removeLocationUpdates(this)
                handlerThread.quit()
            }
        }

        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(controller.activity!!.application)
        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, handlerThread.looper)
        fusedLocationClient?.lastLocation?.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val latLng = LatLng(task.result!!.latitude, task.result!!.longitude)
                block.invoke(latLng)
            } else {
                block.invoke(null)
            }
        }
    }

    /**
     * Returns true only for request code 1001 with a granted first entry; a single permission is
     * requested, so only index 0 is read. An empty array returns false and leaves
     * permissionGranted unchanged.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray): Boolean {
        return if (requestCode == REQUEST_LOCATION_PERMISSIONS && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            permissionGranted = true
            true
        } else {
            false
        }
    }

    /**
     * If the permission is already granted, the block runs synchronously. Otherwise only the
     * system request is started, and the block is not called from here.
     */
    fun requestLocationPermission(controller: Controller, block: () -> Unit) {
        val locationPermissionState = ContextCompat.checkSelfPermission(
            controller.activity!!.applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        Timber.d(locationPermissionState.toString())
        if (locationPermissionState == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true
            block.invoke()
        } else {
            controller.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                REQUEST_LOCATION_PERMISSIONS
            )
        }
    }
}
