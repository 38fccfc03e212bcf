/*
 * Drives a shop map screen: it hosts a MapView with a clustered GoogleMap, turns camera moves and
 * clicks into observables for the presenter and applies rendered state back onto the map. Data
 * flows in a loop. When the camera stops and the page is open, the visible bounds go out through
 * mapRectangles, and the presenter answers with showShop calls that add cluster items. A content
 * LCE state then triggers re-clustering. The map, cluster manager and location client are null
 * until onViewCreated and its async map callback fill them, and onDestroyView clears them.
 * Location access passes through a permission check before gotoMyLocation requests a fix.
 */
package ru.ralvodex.switips.ui.accept.shops

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.HandlerThread
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.accept.R
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.core.views.LoadingButton
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ClusterZoomClickListener
import ru.ralvodex.switips.ui.shops.pages.shopsmap.MapView
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopItem
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopsMapInfoAdapter
import toothpick.config.Module

class ShopsMapController2 : ScopedMviController<ShopsMapScreen2.ViewState,
        ShopsMapScreen2.View,
        ShopsMapPresenter2>(),
        ShopsMapScreen2.View,
        ShopsMapScreen2.ViewRenderer {

    /**
     * Created in the async map callback, so the safe calls make any use before the map is ready or
     * after onDestroyView a no-op.
     */
    private var clusterManager: ClusterManager<ShopItem>? = null
    /**
     * Cached result of the permission check; once true, the my-location control goes straight to
     * gotoMyLocation without asking again.
     */
    private var locationPermissionGranted = false
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Stays false until onPageOpened; until then updateVisibleRegion emits nothing, so no map
     * rectangles reach the presenter.
     */
    private var pageOpened: Boolean = false
    private var googleMap: GoogleMap? = null

    /**
     * Receives each new state together with the previous one in render.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * Backs mapRectangles and is fed only by updateVisibleRegion.
     */
    private val mapRectangleRelay = PublishRelay.create<MapRectangle>()
    /**
     * Passed to the map view's initialize; what it emits reaches the presenter, throttled, as
     * shopClicks.
     */
    private val updateAcceptVisibilityRelay = PublishRelay.create<ShopItem>()
    /**
     * Handed to ClusterZoomClickListener; its emissions are exposed, throttled, as mapShops.
     */
    private val clusterShopsRelay = PublishRelay.create<List<MapShop>>()

    /**
     * Set by showShopItem; favoriteShopClicks maps accept-button taps to it and errors while it is
     * still null.
     */
    private var selectedItem: ShopItem? = null
    /**
     * The current location request and its thread; both are ended before a new request and in
     * onDestroyView.
     */
    private var locationCallback: LocationCallback? = null
    private var locationThread: HandlerThread? = null


    /**
     * Default camera used when nothing was saved; onRestoreViewState replaces it, and
     * onSaveViewState refreshes it from the live map.
     */
    private var cameraPosition = CameraPosition.Builder()
            .target(LatLng(55.752106, 37.617528))
            .zoom(10f)
            .build()

    override fun mapRectangles(): Observable<MapRectangle> = mapRectangleRelay

    /**
     * The MapView needs its lifecycle forwarded by hand; this step also stops location updates and
     * quits the location thread, so no callback outlives the view.
     */
    override fun onDestroyView(view: View) {
        containerView!!.findViewById<MapView>(R.id.shops_map_map)
            .onDestroy()
        clusterManager = null
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        locationThread?.quit()
        fusedLocationClient = null
        super.onDestroyView(view)
    }

    /**
     * Attach and detach map onto the MapView's resume and pause.
     */
    override fun onAttach(view: View) {
        containerView!!.findViewById<MapView>(R.id.shops_map_map)
            .onResume()
    }

    override fun onDetach(view: View) {
        containerView!!.findViewById<MapView>(R.id.shops_map_map)
            .onPause()
    }

    /**
     * gotoMyLocation is only reached after locationPermissionGranted is set or the permission
     * check passes, which is what the suppression relies on.
     */
    @SuppressLint("MissingPermission")
    override fun onViewCreated(rootView: View) {
        FirebaseLogger.logEvent("shop_location_list")
        // The client exists before the map is ready, so a my-location tap can be served as soon as
        // the view is created.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(rootView.context)
        containerView!!.findViewById<MapView>(R.id.shops_map_map)
            .onCreate()
        containerView!!.findViewById<MapView>(R.id.shops_map_map)
                .getMapAsync { map ->
                    googleMap = map
                    // The cluster manager needs the map, so it and its renderer are built here.
                    // The renderer must be a ShopClusterRenderer2, because the info adapter,
                    // initialize and showBitmaps cast to it or check for it.
                    clusterManager = ClusterManager(activity!!, map)
                    clusterManager?.setRenderer(ShopClusterRenderer2(activity!!, map, clusterManager!!))
                    clusterManager?.run {
                        val clusterClickListener = ClusterZoomClickListener(map,
                                clusterShopsRelay)
                        setOnClusterClickListener(clusterClickListener)
                    }

                    // The info adapter reads the light-theme preference once, at map setup.
                    containerView!!.findViewById<MapView>(R.id.shops_map_map)
                            .initialize(ShopsMapInfoAdapter(activity!!,
                                    clusterManager?.renderer as ShopClusterRenderer2,
                                    PublishRelay.create(),
                                    PublishRelay.create(),
                                    screenScope.getInstance(ResourceReader::class.java),
                                    screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled()),
                                    clusterManager!!, (clusterManager!!.renderer as ShopClusterRenderer2), updateAcceptVisibilityRelay)

                    // On each camera stop, the cluster manager re-clusters for the new view; then
                    // the new bounds are published if the page is open.
                    containerView!!.findViewById<MapView>(R.id.shops_map_map)
                            .setOnCameraIdleListener(GoogleMap.OnCameraIdleListener {
                                clusterManager?.onCameraIdle()
                                updateVisibleRegion(map)
                            })

                    // Marker clicks are routed through the cluster manager so its cluster and item
                    // listeners fire.
                    map.setOnMarkerClickListener(clusterManager)
                    // Applies cameraPosition, which is either the default or the one restored from
                    // saved state.
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    // The built-in zoom and my-location buttons are off; the MapView's own request
                    // listener below handles my location.
                    map.uiSettings.isZoomControlsEnabled = false
                    map.uiSettings.isMyLocationButtonEnabled = false
                }


        // A tap either locates directly or starts the permission flow, which calls gotoMyLocation
        // itself once access is granted.
        containerView!!.findViewById<MapView>(R.id.shops_map_map)
            .setOnMyLocationRequestListener {
                if (locationPermissionGranted)
                    gotoMyLocation()
                else checkLocationPermission()
            }
    }

    @SuppressLint("MissingPermission")
    fun gotoMyLocation() {
        // High-accuracy updates every 2000 ms. Only one fix is needed, since the callback
        // unregisters on its first result.
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.fastestInterval = 2000
        locationRequest.interval = 2000


        // A new handler thread is started for every call; the previous request and thread end here.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        locationThread?.quit()
        val thread = HandlerThread("RequestLocation")
        thread.start()
        locationThread = thread

        // Start of the 30000 ms (30 s) window checked in the callback.
        val startTime = System.currentTimeMillis()

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A fix is logged only within 30 s of the request. Whatever the result, the first
                // delivery unregisters the callback and quits its own thread.
                if (locationResult.lastLocation != null) {
                    if (System.currentTimeMillis() <= (startTime + 30000)) {
                        println("LOCATION: ${locationResult.lastLocation.latitude}|${locationResult.lastLocation.longitude}")
                        println("ACCURACY: ${locationResult.lastLocation.accuracy}")
                        fusedLocationClient?.removeLocationUpdates(this)
                    }
                }
                fusedLocationClient?.removeLocationUpdates(this)
                thread.quit()
            }
        }


        // Updates are delivered on the handler thread's looper, not the main thread. The thread
        // stays alive until the callback, the next call or the view's destruction quits it.
        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, thread.looper)


        // The camera is moved using the cached last known location, not the new request; a failed
        // task or a null location shows the my-location error snackbar.
        val locationResult = fusedLocationClient?.lastLocation

        locationResult?.addOnCompleteListener {
            if (it.isSuccessful && it.result != null)
                containerView?.findViewById<MapView>(R.id.shops_map_map)
                    ?.moveTo(LatLng(it.result!!.latitude, it.result!!.longitude))
            else performWithView { view, _ ->
                showShortError(
                    view.context.getString(R.string.shops_map_my_location_error)
                )
            }
        }

    }

    /**
     * Looked up on each call; throws if the view is gone.
     */
    fun acceptButton(): LoadingButton {
        return containerView!!.findViewById(R.id.shops_accept_button)
    }

    /**
     * Null states are ignored. Content re-clusters the items added via showShop, and an error
     * shows its message.
     */
    override fun showLceState(lceState: LceStateGeneric<Unit, String>?) {
        if (lceState != null) {
            if (lceState.isContent())
                clusterManager?.cluster()
            if (lceState.isError()) {
                val errorMessage = lceState.error()
                performWithView { view, _ ->
                    Snackbar.make(view, errorMessage, Snackbar.LENGTH_SHORT).showThemed(null)
                }
            }
        }
    }

    /**
     * Does nothing without an activity. If fine location is already granted, it locates at once;
     * otherwise the answer arrives in onRequestPermissionsResult.
     */
    fun checkLocationPermission() {
        activity?.let {
            if (ContextCompat.checkSelfPermission(it.applicationContext,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGranted = true
                gotoMyLocation()
            } else {
                requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        Codes.ACCESS_LOCATION)
            }
        }
    }

    /**
     * Only the first result is checked, since one permission is requested; an empty array counts
     * as a refusal and shows the settings snackbar.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray) {
        when (requestCode) {
            Codes.ACCESS_LOCATION -> {
                if (grantResults.isNotEmpty() &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGranted = true
                    gotoMyLocation()
                } else {
                    performWithView(LocationErrorAccessMessage())
                }
            }
        }
    }

    private object Codes {
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        const val ACCESS_LOCATION = 0x1
    }

    /**
     * Marks the page open and, once the map is ready, publishes the current bounds; without this
     * call, camera moves never reach the presenter.
     */
    fun onPageOpened() {
        if (!locationPermissionGranted)
            checkLocationPermission()
        pageOpened = true
        containerView?.findViewById<MapView>(R.id.shops_map_map)
            ?.getMapAsync { map ->
                updateVisibleRegion(map)
            }
    }

    /**
     * Taps on the list title bar act as retry, throttled.
     */
    override fun shopsRetryClicks(): Observable<Unit> {
        return containerView!!.findViewById<ConstraintLayout>(R.id.shop_list_title_layout).clicks()
            .throttleFirst()
    }

    override fun mapShops(): Observable<List<MapShop>> {
        return clusterShopsRelay.throttleFirst()
    }

    override fun shopClicks(): Observable<ShopItem> {
        return updateAcceptVisibilityRelay.throttleFirst()
    }

    /**
     * Accept-button taps become the selected shop; a tap before any showShopItem makes the stream
     * error with IllegalStateException.
     */
    override fun favoriteShopClicks(): Observable<ShopItem> {
        return containerView!!.findViewById<LoadingButton>(R.id.shops_accept_button).clicks()
            .map { selectedItem ?: throw IllegalStateException("Not clicked") }
            .throttleFirst()
    }

    /**
     * Ignored until the cluster renderer exists; the renderer keeps the string-keyed bitmaps.
     */
    override fun showBitmaps(bitmaps: Map<String, @JvmSuppressWildcards Bitmap>) {
        val render = clusterManager?.renderer
        if (render is ShopClusterRenderer2) {
            render.bitmaps = bitmaps
        }
    }

    /**
     * The presenter comes from the screen scope and receives the purchase from this screen's key
     * before it is returned.
     */
    override fun createPresenter(): ShopsMapPresenter2 {
        val presenter: ShopsMapPresenter2  = screenScope.getInstance(ShopsMapPresenter2::class.java)
        presenter.purchase = key<ShopsMapScreenKey2>().purchase
        return presenter
    }

    /**
     * Prefers the live map camera and falls back to the last value when no map loaded; the
     * MapView's own state goes into the same bundle.
     */
    override fun onSaveViewState(view: View, outState: Bundle) {
        cameraPosition = googleMap?.cameraPosition ?: cameraPosition
        outState.putParcelable(MAP_CAMERA_POSITION, cameraPosition)
        containerView!!.findViewById<MapView>(R.id.shops_map_map)
                .onSaveInstanceState(outState)
    }

    /**
     * Restores the camera for the next map setup; a missing entry keeps the current value.
     */
    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        cameraPosition = savedViewState.getParcelable(MAP_CAMERA_POSITION)
                ?: cameraPosition
    }


    /**
     * Example: visible bounds from southwest (10, 20) to northeast (11, 21) emit MapRectangle(10,
     * 20, 11, 21), with south latitude and west longitude first. Nothing is emitted before
     * onPageOpened.
     */
    private fun updateVisibleRegion(map: GoogleMap) {
        if (pageOpened) {
            val region = map.projection.visibleRegion
            mapRectangleRelay.accept(MapRectangle(region.latLngBounds.southwest.latitude,
                    region.latLngBounds.southwest.longitude,
                    region.latLngBounds.northeast.latitude,
                    region.latLngBounds.northeast.longitude))
        }
    }

    override fun render(viewState: ShopsMapScreen2.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Each non-null shop becomes one cluster item; items are not clustered until a content state
     * arrives.
     */
    override fun showShop(shopLoadingResult: MapShop?) {
        shopLoadingResult?.let {
            val item = ShopItem(it)
            clusterManager?.addItem(item)
        }
    }

    /**
     * Acts only when the first flag is true. If the second flag is also true, the favorites-empty
     * message is shown; otherwise the general empty message. A false first flag shows nothing.
     */
    override fun showEmptyShops(favoritesAndResults: Pair<Boolean, Boolean>) {
        val favorites = favoritesAndResults.first
        val all = favoritesAndResults.second
        if (favorites)
            if (all) performWithView { view, _ ->
                Snackbar.make(view, R.string.shops_map_favorites_empty, Snackbar.LENGTH_SHORT)
                    .showThemed(null)
            } else performWithView { view, _ ->
                Snackbar.make(view, R.string.shops_map_empty, Snackbar.LENGTH_SHORT)
                    .showThemed(null)
            }
    }

    /**
     * A new filter wipes the current items and republishes the visible bounds, provided the page
     * is open.
     */
    override fun showFilter(filter: ShopsFilter?) {
        filter?.let {
            clusterManager?.clearItems()
            containerView!!.findViewById<MapView>(R.id.shops_map_map)
                .getMapAsync { map ->
                    updateVisibleRegion(map)

                }
        }
    }

    /**
     * Example: a count of 3 picks the plural form for 3 and formats 3 into it; without resources,
     * the text becomes empty.
     */
    override fun showShopsCount(count: Int?, demand: String?) {
        count?.let {
            val message = resources?.getQuantityString(R.plurals.filter_find_n_shops, it, it) ?: ""
            containerView!!.findViewById<TextView>(R.id.shop_list_total)
                .text = message
        }
    }

    /**
     * Both coordinates are needed; the camera animates to them at zoom 10.
     */
    override fun showFilterCoordinates(latitude: Double?, longitude: Double?) {
        if (latitude != null && longitude != null)
            containerView!!.findViewById<MapView>(R.id.shops_map_map)
                .getMapAsync { map ->
                    val loc = LatLng(latitude, longitude)
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 10f),
                            object : GoogleMap.CancelableCallback {
                                override fun onCancel() {}
                                override fun onFinish() {}
                            })
                }
    }

    /**
     * A null item hides the accept button and keeps the old selection. A shop with id "fake"
     * becomes selected but keeps the button hidden.
     */
    override fun showShopItem(item: ShopItem?) {
        if (item == null)
            acceptButton().visibility = View.GONE
        else {
            acceptButton().visibility = if (item.shop.id != "fake")
                View.VISIBLE else View.GONE
            selectedItem = item
        }
    }


    /**
     * Short themed snackbar, used for the my-location failure.
     */
    private fun showShortError(error: String) {
        performWithView { view, _ ->
            Snackbar.make(view, error, Snackbar.LENGTH_SHORT).showThemed(null)
        }
    }

    companion object {
        private const val MAP_CAMERA_POSITION = "mapCameraPosition"
    }

    /**
     * The scope name combines this class name with the key's scope name, so each key gets its own
     * scope; view state is retained.
     */
    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val layoutRes: Int get() = R.layout.shops_map_controller2
            override val presenterClass: Class<ShopsMapPresenter2> get() = ShopsMapPresenter2::class.java
            override val modules: List<Module> get() = emptyList()
            override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
            override val scopeName: String get() = "${ShopsMapController2::class.java.simpleName}:${key<ShopsMapScreenKey2>().scopeName}"
            override val shouldRetainViewState: Boolean get() = true
        }
    }
}
