/*
 * Shows a shop's addresses as clustered markers on a map screen and can move the camera to the
 * user's own position. Once the map is ready, the controller builds a cluster manager. Shops from
 * the presenter reach that manager through showShops. User actions such as back, trip, shop
 * selection and cluster taps are exposed as observables for the presenter, and relays carry map
 * callbacks into those streams. Location permission is checked when the view is created, and the
 * resulting flag decides whether a my-location tap moves the camera or asks for permission again.
 * The controller's attach, detach, save and destroy hooks forward to the map view's lifecycle.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.shop_on_map_controller.*

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ClusterZoomClickListener
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopClusterRenderer
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopItem
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopsMapInfoAdapter
import ru.ralvodex.switips.ui.shops.utils.MapManager

import toothpick.Scope
import toothpick.config.Module

class ShopOnMapController :
    ScopedMviController<ShopOnMapScreen.ViewState, ShopOnMapScreen.View, ShopOnMapPresenter>(),
    ShopOnMapScreen.View,
    ShopOnMapScreen.ViewRenderer {

  /**
   * Created only inside the map-ready callback, so it is null until the map loads; that is why
   * later uses go through safe calls. It is cleared again in onDestroyView.
   */
  private var clusterManager: ClusterManager<ShopItem>? = null
  /**
   * Set to true by checkLocationPermission or onRequestPermissionsResult; nothing in this class
   * sets it back to false.
   */
  private var locationPermissionGranted = false
  private var locationClient: FusedLocationProviderClient? = null
  /**
   * The callback and thread are replaced on each gotoMyLocation call and torn down in
   * onDestroyView.
   */
  private var locationCallback: LocationCallback? = null
  private var locationThread: HandlerThread? = null

  /**
   * render hands it the new and the previous state, so it can react to what changed.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  /**
   * ClusterZoomClickListener pushes into this relay when a cluster is tapped, and it reaches the
   * presenter as shopsUpdates.
   */
  private val clusterShopsRelay = PublishRelay.create<List<MapShop>>()
  /**
   * Passed to ShopsMapInfoAdapter, which emits the shop chosen in a marker's info window; it is
   * read back as shopClicks.
   */
  private val openShopRelay = PublishRelay.create<MapShop>()
  private val openShopTripRelay = PublishRelay.create<MapShop>()

  /**
   * Removes any pending location request and quits its looper thread before the view goes, so no
   * location callback outlives the view.
   */
  override fun onDestroyView(view: android.view.View) {
    shop_on_map_map.onDestroy()
    clusterManager = null
    locationCallback?.let { locationClient?.removeLocationUpdates(it) }
    locationThread?.quit()
    locationClient = null
    super.onDestroyView(view)
  }

  override fun onAttach(view: android.view.View) {
    // Paired with onDetach, which pauses the map.
    shop_on_map_map.onResume()
  }

  override fun onViewCreated(rootView: android.view.View) {
    val title = key<ShopOnMapScreenKey>().title
    shop_on_map_toolbar.title = title

    shop_on_map_map.onCreate()
    // The map stays hidden behind the progress indicator until showShops receives a non-empty
    // list.
    shop_on_map_map.visibility = View.GONE
    shop_on_map_map.getMapAsync { gMap ->
      clusterManager = ClusterManager<ShopItem>(rootView.context, gMap)
      // The renderer must be set here, because setupClustering below casts clusterManager.renderer
      // to ShopClusterRenderer.
      clusterManager?.setRenderer(ShopClusterRenderer(rootView.context, gMap, clusterManager!!))
      clusterManager?.let { manager ->
        val itemClickListener = ClusterZoomClickListener(gMap, clusterShopsRelay)
        manager.setOnClusterClickListener(itemClickListener)
      }
      shop_on_map_map.setupClustering(
        infoWindowAdapter = ShopsMapInfoAdapter(
            context = rootView.context,
            clusterRenderer = clusterManager?.renderer as ShopClusterRenderer,
            shopSelectRelay = openShopRelay,
            shopOpenTripRelay = openShopTripRelay,
            resourceReader = screenScope.getInstance(ResourceReader::class.java),
            isLight = screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled()
        ),
        clusterManager = clusterManager!!,
        renderer = clusterManager!!.renderer as ShopClusterRenderer
      )
      shop_on_map_map.attachClusterManager(clusterManager!!)
      // Marker taps are routed to the cluster manager, which separates cluster taps from
      // single-item taps.
      gMap.setOnMarkerClickListener(clusterManager)
    }
    shop_on_map_map.setOnMyLocationRequestListener {
      if (locationPermissionGranted) {
        gotoMyLocation()
      } else {
        // Wait for permission request results in [onRequestPermissionsResult]
        checkLocationPermission(activity?.applicationContext)
      }
    }
    // If permission is not yet granted, this may show the system dialog, whose answer arrives in
    // onRequestPermissionsResult with request code 1.
    checkLocationPermission(rootView.context.applicationContext)
    locationClient = LocationServices.getFusedLocationProviderClient(rootView.context)
    shop_on_map_map.visibility = View.GONE
    shop_on_map_progress.visibility = View.VISIBLE
    shop_on_map_trip_button.visibility = View.GONE
  }

  @SuppressLint("MissingPermission")
  private fun gotoMyLocation() {
    val locationRequest = LocationRequest().apply {
      priority = LocationRequest.PRIORITY_HIGH_ACCURACY
      fastestInterval = 2000L
      interval = 2000L
    }
    // Stops the previous request and its thread first, so repeated taps do not pile up callbacks
    // or threads.
    locationCallback?.let { locationClient?.removeLocationUpdates(it) }
    locationThread?.quit()
    val thread = HandlerThread("RequestLocation").apply { start() }
    locationThread = thread
    // Captured once, so the callback can compare each result's arrival time against a 30-second
    // window after the request.
    val currentTime = System.currentTimeMillis()
    locationCallback = object : LocationCallback() {
      override fun onLocationResult(locationResult: LocationResult) {
        if (locationResult.lastLocation != null && System.currentTimeMillis() <= currentTime + 30000) {
          println("LOCATION: ${locationResult.lastLocation.latitude}|${locationResult.lastLocation.longitude}")
          println("ACCURACY: ${locationResult.lastLocation.accuracy}")
          locationClient?.removeLocationUpdates(this)
        }
        locationClient?.removeLocationUpdates(this)
        // The looper thread is started for this one request and quits after the first result, the
        // next call or the view's destruction, so each call to gotoMyLocation starts a fresh thread.
        thread.quit()
      }
    }
    // Updates are delivered on the dedicated thread's looper rather than the main thread.
    locationClient?.requestLocationUpdates(locationRequest, locationCallback, thread.looper)
    // The task result can be null when the device has no cached fix, and that case falls through
    // to the error snackbar.
    locationClient?.lastLocation?.addOnCompleteListener {
        if (it.isSuccessful && it.result != null) {
            val location = it.result!!
            shop_on_map_map?.moveTo(LatLng(location.latitude, location.longitude))
        } else {
            performWithView { it, _ ->
                val text = it.context.getString(R.string.shop_on_map_my_location_error)
                showSnackbar(text)
            }
        }
    }
  }

  override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
    override val layoutRes: Int = R.layout.shop_on_map_controller
    override val presenterClass: Class<ShopOnMapPresenter> = ShopOnMapPresenter::class.java
    override val additionalBindings: ToothpickModuleBindings
      get() = object : ToothpickModuleBindings {
        override fun bindInto(module: Module) {
          // Binding the plain String type means any String requested from this screen scope
          // resolves to the shop id; createPresenter relies on this.
          module.bind(String::class.java).toInstance(key<ShopOnMapScreenKey>().shopId)
        }
      }
    override val modules: List<Module>
      get() = emptyList()
  }

  override fun backClicks(): Observable<Unit> =
    shop_on_map_toolbar.navigationClicks()

  override fun tripClicks(): Observable<Unit> =
    shop_on_map_trip_button.clicks().throttleFirst()

  override fun shopClicks(): Observable<MapShop> =
    openShopRelay.throttleFirst()

  override fun shopsUpdates(): Observable<List<MapShop>> =
    clusterShopsRelay.throttleFirst()

  override fun render(viewState: ShopOnMapScreen.ViewState) {
    // Passes the previous state along with the new one, so the dispatcher can compare them.
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  override fun createPresenter(): ShopOnMapPresenter = ShopOnMapPresenter(
    shopId = screenScope.getInstance(String::class.java),
    shopModel = screenScope.getInstance(ShopModel::class.java),
    resourceReader = screenScope.getInstance(ResourceReader::class.java),
    appRouter = screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
    scope = screenScope.getInstance(Scope::class.java),
    mapManager = screenScope.getInstance(MapManager::class.java),
    schedulers = screenScope.getInstance(AppSchedulers::class.java)
  )

  private fun showSnackbar(text: String) {
    Snackbar.make(shop_on_map_map, text, Snackbar.LENGTH_SHORT).showThemed(null)
  }

  override fun showError(error: String?) {
    if (error != null) showSnackbar(error)
  }

  /**
   * A null or empty list returns early, leaving the progress indicator showing and the map and
   * trip button hidden.
   */
  override fun showShops(shops: List<MapShop>?) {
    if (shops.isNullOrEmpty()) return
    shop_on_map_map.getMapAsync { map: GoogleMap ->
      clusterManager?.clearItems()
      val shopInFocus = key<ShopOnMapScreenKey>().addressInFocus
      // The index from the screen key chooses which shop to centre on, and an out-of-range index
      // falls back to the first. For example, with 3 shops and addressInFocus 1, shops[1] is used;
      // with addressInFocus 5, shops[0] is used.
      val curShop = if (shopInFocus < shops.size) {
        shops[shopInFocus]
      } else {
        shops.first()
      }
      val lat: Double? = curShop.lat
      val lng: Double? = curShop.lng
      // When the chosen shop lacks either coordinate, the camera and UI settings are left
      // untouched, but markers are still added.
      if (lat != null && lng != null) {
        // Zoom level 16 shows the area around the chosen address.
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(lat, lng),
                16f
            )
        )
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
      }
      shops.forEach { clusterManager?.addItem(ShopItem(it)) }
      // Recomputes the clusters after the whole batch has been added.
      clusterManager?.cluster()

      shop_on_map_progress.visibility = View.GONE
      shop_on_map_map.visibility = View.VISIBLE
      shop_on_map_trip_button.visibility = View.VISIBLE
    }
  }

  override fun onSaveViewState(view: android.view.View, outState: Bundle) {
    // Forwards to the map view so it can store its own state in the bundle.
    shop_on_map_map.onSaveInstanceState(outState)
  }

  override fun onDetach(view: android.view.View) {
    shop_on_map_map.onPause()
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ) {
    // Code 1 is the same request code that checkLocationPermission uses.
    when (requestCode) {
      1 -> {
        // An empty result array, as when the request is interrupted, is treated the same as a
        // denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          locationPermissionGranted = true
        } else {
          // On denial, shows a long snackbar whose action opens this app's system details screen,
          // where the permission can be changed by hand.
          performWithView { v, _ ->
            val text = v.context.getString(R.string.shop_on_map_allow_location_access)
            Snackbar.make(shop_on_map_map, text, Snackbar.LENGTH_LONG).apply {
              setAction(
                  R.string.shop_on_map_allow_location_settings,
                  View.OnClickListener {
                    it.context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                            Uri.fromParts("package", it.context.packageName, null)
                        )
                    )
                  }
              )
            }.showThemed(null)
          }
        }
      }
    }
  }

  /**
   * Does nothing when the context is null. If permission is already granted, it sets the flag
   * without showing a dialog; otherwise it asks with request code 1.
   */
  private fun checkLocationPermission(context: Context?) {
    if (context == null) return
    if (ContextCompat.checkSelfPermission(
            context,
            ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    ) {
      locationPermissionGranted = true
    } else {
      requestPermissions(arrayOf(ACCESS_FINE_LOCATION), 1)
    }
  }
}
