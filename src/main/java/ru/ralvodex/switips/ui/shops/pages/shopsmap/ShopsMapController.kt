/*
 * Shows shops on a Google map with marker clustering as one page of the shops screen, wired to an
 * MVI presenter. Map events flow out through relays: cluster clicks, info-window draws, the
 * visible bounds after each camera stop, and the window-visibility signal. The presenter's view
 * state comes back through a diff dispatcher into the render methods. The map is configured only
 * inside getMapAsync, and no bounds are emitted until onPageOpened sets pageOpened. The camera
 * position is kept in a field across saved state, and the fine-location permission gates moving
 * the map to the user's location.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.provider.Settings
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.Controller
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.shops_map_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.maps.MapCameraPosition
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.shops.Page
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.utils.MapManagerModule
import timber.log.Timber
import toothpick.config.Module

/**
 * Default camera target, used until a restored or filter-driven position replaces it.
 */
private val moscowCenter = LatLng(55.752106, 37.617528)

class ShopsMapController :
  ScopedMviController<ShopsMapScreen.ViewState, ShopsMapScreen.View, ShopsMapPresenter>(),
  ShopsMapScreen.View,
  ShopsMapScreen.ViewRenderer,
  Page {

  override val controller: Controller
    get() = this
  override val titleResId = R.string.shops_page_map_title

  // location client for realtime location update
  private var locationClient: FusedLocationProviderClient? = null
  // Callback and thread of the current location request; gotoMyLocation replaces both, and
  // onDestroyView cancels the callback and quits the thread.
  private var locationCallback: LocationCallback? = null
  private var locationThread: HandlerThread? = null

  // Set to true once the fine-location permission is seen granted; nothing here sets it back to
  // false.
  private var hasLocationPermission = false
  // Gate for emitMapRectangle: false until onPageOpened runs, and never cleared afterwards.
  private var pageOpened = false

  // relays for view events
  private val mapRectangleRelay = PublishRelay.create<MapRectangle>()
  // Receives the shops of a clicked cluster from ClusterZoomClickListener and is exposed,
  // throttled, as shopsLoadRequests.
  private val clusterShopsRelay = PublishRelay.create<List<MapShop>>()
  // Receives a shop each time ShopsMapInfoAdapter draws an info window, and is exposed, throttled,
  // as shopInfoClicks.
  private val selectShopRelay = PublishRelay.create<MapShop>()
  // Exposed, throttled, as shopSelections.
  private val openShopTripRelay = PublishRelay.create<MapShop>()
  // Handed to the map view's initialize; infoVisibility maps each emitted item to Unit.
  private val infoVisibilityRelay = PublishRelay.create<ShopItem>()

  // Last known camera, zoom 10 over the default center at first. It is replaced on restore,
  // refreshed from the live map on save, and applied once the map is ready.
  private var cameraPosition = CameraPosition.Builder()
    .target(moscowCenter)
    .zoom(10f)
    .build()

  private var googleMap: GoogleMap? = null
  private var clusterManager: ClusterManager<ShopItem>? = null

  // Null until gotoMyLocation runs for the first time.
  val locationCallbackValue
    get() = locationCallback

  val selectShopRelayValue
    get() = selectShopRelay

  override fun createPresenter(): ShopsMapPresenter = screenScope.getInstance(ShopsMapPresenter::class.java)

  override fun createScopedConfig(): Config = object : Config {
      override val presenterClass: Class<ShopsMapPresenter> = ShopsMapPresenter::class.java
      override val layoutRes: Int = R.layout.shops_map_controller
      // Evaluated on each read and uses activity!!, so reading it while no activity is attached
      // throws.
      override val modules: List<Module>
        get() {
          val activity = activity!!
          val resourceReader = screenScope.getInstance(ResourceReader::class.java)
          return listOf(MapManagerModule(activity, resourceReader))
        }
      // Joins this class's simple name with the screen key's scope name, so different keys give
      // different scope names.
      override val scopeName: String
        get() = "${ShopsMapController::class.java.simpleName}:${key<ShopsMapScreenKey>().scopeName}"
      override val shouldRetainViewState: Boolean = true
      override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
    }

  override fun onViewCreated(rootView: View) {
    // The view is kept when the controller detaches, so the map need not be rebuilt after a
    // detach.
    retainViewMode = RetainViewMode.RETAIN_DETACH
    Timber.d("scopename = ${screenScope.name}")

    FirebaseLogger.logEvent("shop_location_list")

    // init location client
    locationClient = LocationServices.getFusedLocationProviderClient(rootView.context)
    // Forwards creation to the map view; the other lifecycle calls follow in onAttach, onDetach,
    // onSaveViewState and onDestroyView.
    shops_map_map.onCreate()

    val resourceReader = screenScope.getInstance(ResourceReader::class.java)
    val appPreferences = screenScope.getInstance(AppPreferencesModel::class.java)
    val isUseLightTheme = appPreferences.isUseLightThemeEnabled()

    // All map-dependent setup happens here, so the listeners set in this block exist only after
    // the map is ready.
    shops_map_map.getMapAsync { googleMap ->
      this.googleMap = googleMap
      clusterManager = ClusterManager(rootView.context, googleMap)
      // The renderer must be set before the info adapter is built, because both the adapter and
      // initialize cast it to ShopClusterRenderer.
      clusterManager?.renderer = ShopClusterRenderer(rootView.context, googleMap, clusterManager!!)
      clusterManager?.apply {
        val clickListener = ClusterZoomClickListener(googleMap, clusterShopsRelay)
        setOnClusterClickListener(clickListener)
      }
      shops_map_map.initialize(
        infoAdapter = ShopsMapInfoAdapter(
          context = rootView.context,
          clusterRenderer = clusterManager?.renderer as ShopClusterRenderer,
          shopSelectRelay = selectShopRelay,
          shopOpenTripRelay = openShopTripRelay,
          resourceReader = resourceReader,
          isLight = isUseLightTheme
        ),
        clusterManager = clusterManager!!,
        shopClusterRenderer = clusterManager!!.renderer as ShopClusterRenderer,
        infoVisibilityRelay = infoVisibilityRelay
      )
      // On each camera stop, clusters are recomputed for the new zoom, then the visible bounds are
      // emitted so shops can be loaded for them.
      shops_map_map.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
        override fun onCameraIdle() {
          clusterManager?.onCameraIdle()
          emitMapRectangle(googleMap)
        }
      })
      // Marker clicks go to the ClusterManager, which hands cluster clicks to the listener set
      // above.
      googleMap.setOnMarkerClickListener(clusterManager)
      // Applies the default position or the one restored in onRestoreViewState.
      googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
      googleMap.uiSettings.isZoomControlsEnabled = false
      googleMap.uiSettings.isMyLocationButtonEnabled = false
    }
    // Without permission, a press only checks or requests it. If the permission turns out to be
    // already granted, the flag is set and the next press moves the map.
    shops_map_map.setOnMyLocationRequestListener {
      if (hasLocationPermission) {
        gotoMyLocation()
      } else {
        checkLocationPermission()
      }
    }
  }

  // The stored camera is kept when the bundle holds no position.
  override fun onRestoreViewState(view: View, savedViewState: Bundle) {
    val cameraPosition = savedViewState.getParcelable<CameraPosition>("mapCameraPosition")
    if (cameraPosition != null) {
      this.cameraPosition = cameraPosition
    }
  }

  override fun onSaveViewState(view: View, outState: Bundle) {
    // Uses the live map's position when the map exists; before the map is ready, the previously
    // stored value is saved again.
    this.cameraPosition = googleMap?.cameraPosition ?: this.cameraPosition
    outState.putParcelable("mapCameraPosition", cameraPosition)
    shops_map_map.onSaveInstanceState(outState)
  }

  override fun onDetach(view: View) {
    shops_map_map.onPause()
  }

  override fun onAttach(view: View) {
    shops_map_map.onResume()
  }

  // Location updates are cancelled and the thread quit here; with clusterManager cleared, later
  // render calls that use it do nothing.
  override fun onDestroyView(view: View) {
    shops_map_map.onDestroy()
    clusterManager = null
    locationCallback?.let { locationClient?.removeLocationUpdates(it) }
    locationThread?.quit()
    locationThread = null
    locationClient = null
    super.onDestroyView(view)
  }

  fun setCameraPosition(cameraPosition: MapCameraPosition) {
    // A zoom of -1 is skipped, leaving the camera where it is.
    if (cameraPosition.zoom != -1f) {
      shops_map_map.getMapAsync { googleMap ->
        this.googleMap = googleMap
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
          CameraPosition.fromLatLngZoom(LatLng(cameraPosition.latitude, cameraPosition.longitude), cameraPosition.zoom)))
      }
    }
  }

  // Click-driven streams are throttled with throttleFirst; bounds are not, so every camera stop
  // reaches the presenter.
  override fun shopsLoadRequests(): Observable<List<MapShop>> = clusterShopsRelay.throttleFirst()
  override fun mapRectangleSelections(): Observable<MapRectangle> = mapRectangleRelay
  override fun shopSelections(): Observable<MapShop> = openShopTripRelay.throttleFirst()
  override fun shopInfoClicks(): Observable<MapShop> = selectShopRelay.throttleFirst()
  fun infoVisibility(): Observable<Unit> = infoVisibilityRelay.map { Unit }
  override fun titleClicks(): Observable<Unit> = shop_list_title_layout.clicks().throttleFirst()

  // pageOpened is set before the bounds are emitted, so this call always sends the first
  // rectangle, and later camera stops send theirs too.
  fun onPageOpened() {
    if (!hasLocationPermission) {
      checkLocationPermission()
    }
    // emit start rectangle
    pageOpened = true
    shops_map_map?.getMapAsync { googleMap ->
      emitMapRectangle(googleMap)
    }
  }

  // Moves only when both coordinates are present, always at zoom 10; for example, a city at
  // (59.93, 30.31) centers there at zoom 10.
  override fun renderFilterLocation(selectedLat: Double?, selectedLon: Double?) {
    Timber.d("Move to $selectedLat $selectedLon")
    if (selectedLat != null && selectedLon != null) {
      val latLng = LatLng(selectedLat, selectedLon)
      shops_map_map.getMapAsync { googleMap ->
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 10f)
        moveCamera(googleMap, cameraUpdate)
      }
    }
  }

  override fun renderShopsCountAndCity(shopsCount: Int?, selectedCity: String?) {
    if (shopsCount != null) {
      // Picks the plural form for shopsCount and formats the count into it; while resources are
      // null, the text becomes empty.
      val text = resources?.getQuantityString(R.plurals.filter_find_n_shops,
        shopsCount, shopsCount) ?: ""
      shop_list_total.text = text
    }
  }

  private fun moveCamera(googleMap: GoogleMap, cameraUpdate: CameraUpdate) {
    googleMap.moveCamera(cameraUpdate)
  }

  // A null filter is ignored. A new filter clears the current markers and emits the current bounds
  // so shops reload under it.
  override fun renderShopsFilter(filter: ShopsFilter?) {
    filter ?: return
    clusterManager?.clearItems()
    shops_map_map.getMapAsync { googleMap ->
      emitMapRectangle(googleMap)
    }
  }

  // Adds the item without reclustering; markers appear once renderShopsState sees content and
  // calls cluster.
  override fun renderSelectedShop(shop: MapShop?) {
    if (shop != null) {
      val item = ShopItem(shop)
      clusterManager?.addItem(item)
    }
  }

  override fun renderEmptyShops(emptyShops: Pair<Boolean, Boolean>) {
    // The first value marks no shops, the second marks the favorites view. For example, (true,
    // true) shows the favorites message, (true, false) the general one, and (false, any) nothing.
    val (isEmpty, isUserFavorite) = emptyShops
    if (isEmpty) {
      if (isUserFavorite) {
        showShortError(R.string.shops_map_favorites_empty)
      } else {
        showShortError(R.string.shops_map_empty)
      }
    }
  }

  override fun renderShopsState(shopsState: LceStateGeneric<Unit, String>?) {
    shopsState ?: return
    if (shopsState.isContent) {
      clusterManager?.cluster()
    }
    if (shopsState.isError) {
      // Relies on an error message being present whenever the state reports an error.
      val message = shopsState.error!!
      showShortError(message)
    }
  }

  override fun render(viewState: ShopsMapScreen.ViewState) {
    // Rendering goes through the dispatcher, which was built with this controller as its renderer
    // and gets both the new and the previous state.
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  // Initialized at construction like the other fields, so it exists before the first render call.
  private val viewStateDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher(this)

  private fun checkLocationPermission() {
    // Does nothing while no activity is attached. Request code 1 is the one
    // onRequestPermissionsResult handles.
    val context = this.activity ?: return
    if (ContextCompat.checkSelfPermission(context.applicationContext,
        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      hasLocationPermission = true
    } else {
      requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    when (requestCode) {
      1 -> {
        // An empty result, as when the dialog is dismissed, counts as a denial; the snackbar
        // action then opens this app's system settings page.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          hasLocationPermission = true
          gotoMyLocation()
        } else {
          performWithView { view, _ ->
            Snackbar.make(view, view.context.getString(R.string.shops_map_allow_location_access), Snackbar.LENGTH_LONG)
              .setAction(R.string.shops_map_allow_location_settings) {
                it.context.startActivity(
                  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", it.context.packageName, null))
                )
              }
              .showThemed(null)
          }
        }
        return
      }
    }
  }

  fun requestLocationAfterPermission() {
    // Does not check the permission itself; callers must ensure it is granted.
    gotoMyLocation()
  }

  private fun gotoMyLocation() {
    // High-accuracy updates every 2000 ms, with the fastest rate also 2000 ms.
    val request = LocationRequest()
    request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    request.fastestInterval = 2000
    request.interval = 2000
    // Each call stops the previous request and starts a new thread. It is quit in the first update
    // callback, or when the view is destroyed.
    locationCallback?.let { locationClient?.removeLocationUpdates(it) }
    locationThread?.quit()
    val handlerThread = HandlerThread("RequestLocation").also { it.start() }
    locationThread = handlerThread
    val requestStartTime = System.currentTimeMillis()
    locationCallback = object : LocationCallback() {
      override fun onLocationResult(locationResult: LocationResult) {
        // only a fix received within 30 seconds of the request is reported
        if (locationResult.lastLocation != null && System.currentTimeMillis() <= requestStartTime + 30_000) {
          println("LOCATION: " + locationResult.lastLocation.latitude.toString() + "|" + locationResult.lastLocation.longitude)
          println("ACCURACY: " + locationResult.lastLocation.accuracy)
          locationClient?.removeLocationUpdates(this)
        }
        // Updates are removed and the thread quit after the first result, whether or not it was
        // reported, so each request gets at most one callback.
        locationClient?.removeLocationUpdates(this)
        handlerThread.quit()
      }
    }
    // The callback runs on the request's own thread, not the main thread.
    locationClient?.requestLocationUpdates(request, locationCallback!!, handlerThread.looper)
    // The camera move uses the cached last location, independent of the update callback; a failed
    // task or a null result shows the error instead.
    locationClient?.lastLocation?.addOnCompleteListener { task ->
      if (task.isSuccessful && task.result != null) {
        val location = task.result!!
        shops_map_map.moveTo(LatLng(location.latitude, location.longitude))
      } else {
        performWithView { it, _ ->
          showShortError(it.context.getString(R.string.shops_map_my_location_error))
        }
      }
    }
  }

  // Both overloads show the snackbar only while a view exists.
  private fun showShortError(message: String) {
    performWithView { it, _ ->
      Snackbar.make(it, message, Snackbar.LENGTH_SHORT).showThemed(null)
    }
  }

  private fun showShortError(@StringRes messageRes: Int) {
    performWithView { it, _ ->
      Snackbar.make(it, messageRes, Snackbar.LENGTH_SHORT).showThemed(null)
    }
  }

  // Does nothing until the page is opened. The visible bounds map to (south lat, west lng, north
  // lat, east lng); for example, SW (55.6, 37.4) and NE (55.9, 37.8) give MapRectangle(55.6, 37.4,
  // 55.9, 37.8).
  private fun emitMapRectangle(googleMap: GoogleMap) {
    if (pageOpened) {
      val visibleRegion = googleMap.projection.visibleRegion
      val rectangle = visibleRegion.latLngBounds.run { MapRectangle(southwest.latitude, southwest.longitude, northeast.latitude, northeast.longitude) }
      mapRectangleRelay.accept(rectangle)
    }
  }
}
