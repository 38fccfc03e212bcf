/*
 * Implements the location-choice screen as an MVI view. It exposes user intents to the presenter
 * as Rx streams: define-city taps, debounced search text, taps on list items, toolbar navigation
 * and device coordinates. It renders each ViewState through ViewStateDiffDispatcher. When the
 * state asks to start locating, it checks or requests location permission through
 * LocationPermissionDelegate and pushes the coordinates into locationRelay. If permission is
 * refused, it shows a settings dialog and emits emptyWrapper instead. onViewCreated must run
 * before renderCities, because it initialises epoxyController.
 */
package ru.ralvodex.switips.ui.location

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyRecyclerView
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.UUID
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.core.location.LocationPermissionDelegate
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.location.di.DomainLocationModule
import timber.log.Timber
import toothpick.config.Module

class LocationController : ScopedMviController<LocationScreen.ViewState, LocationScreen.View, LocationPresenter>(),
    LocationScreen.View, LocationScreen.ViewRenderer {
    private lateinit var epoxyController: CityEpoxyController
    /**
     * Holds this controller as its target; render passes it both the incoming state and the
     * current getViewState().
     */
    private val diffDispatcher = ViewStateDiffDispatcher(this)
    private val permissionDelegate = LocationPermissionDelegate()
    /**
     * A BehaviorRelay replays the latest coordinates to a new subscriber, so a presenter that
     * subscribes late still gets the last location.
     */
    private val locationRelay = BehaviorRelay.create<LatLngWrapper>()

    override fun defineCityClicks(): Observable<Unit> {
        return containerView!!.findViewById<TextView>(R.id.location_controller_define_city).clicks()
    }

    override fun searchCityIntent(): Observable<String> {
        return containerView!!.findViewById<EditText>(R.id.search_city)
            .textChanges()
            .throttleWithTimeout(500, TimeUnit.MILLISECONDS)
            .map {
                it.toString()
            }
    }

    /**
     * A PublishRelay keeps nothing, so list taps made before the presenter subscribes are lost.
     */
    private val cityRelay = PublishRelay.create<Location>()

    override fun locationSelections(): Observable<Location> {
        return cityRelay
    }

    override fun navigationClicks(): Observable<Unit> {
        return containerView!!.findViewById<Toolbar>(R.id.location_toolbar).navigationClicks()
    }

    override fun locationUpdates(): Observable<LatLngWrapper> =
        locationRelay

    override fun onViewCreated(rootView: View) {

        // The list items push taps into cityRelay, which is what locationSelections exposes.
        epoxyController = CityEpoxyController(cityRelay)
        val recycler = rootView.findViewById<EpoxyRecyclerView>(R.id.location_controller_city_recycler)
        recycler.setController(epoxyController)

        rootView.findViewById<ImageView>(R.id.search_query_clear).setOnClickListener {

            rootView.findViewById<EditText>(R.id.search_city).text.clear()
        }
    }

    override fun createScopedConfig(): Config {
        return object : Config {
            override val layoutRes: Int = R.layout.location_controller
            override val presenterClass: Class<LocationPresenter> = LocationPresenter::class.java
            /**
             * A fresh random name gives each created config its own scope instead of a shared one.
             */
            override val scopeName: String = UUID.randomUUID().toString()
            override val modules: List<Module>
                get() = listOf(DomainLocationModule())
            override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
            override val shouldRetainViewState: Boolean = true
        }
    }

    private fun getLatLng() {
        // The callback wraps the raw coordinates and pushes them to whoever subscribed to
        // locationUpdates.
        permissionDelegate.getLocation(this) { latLng ->
            locationRelay.accept(LatLngWrapper(latLng))
        }
    }

    override fun renderStartGetLocation(startGetLocation: Boolean?) {
        // Comparing with true treats both null and false as "do nothing".
        if (startGetLocation == true) {
            Timber.tag("LOCATION_STATE").d("render get location")
            if (permissionDelegate.permissionGranted) {
                getLatLng()
            } else {
                // Locating starts from this callback only after the delegate reports the grant.
                permissionDelegate.requestLocationPermission(this) {
                    getLatLng()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The delegate matches the request code and reads grantResults to decide whether access
        // was given.
        val granted = permissionDelegate.onRequestPermissionsResult(requestCode, grantResults)
        if (granted) getLatLng()
        else {
            LocationPermissionDelegate.createSettingsDialog(activity!!).dialog.show()
            // Emitting emptyWrapper still gives locationUpdates subscribers a value when
            // permission is refused.
            locationRelay.accept(emptyWrapper)
        }
    }

    override fun renderProgress(loading: Boolean?) {
        // A null loading value hides the bar, the same as false.
        containerView!!.findViewById<ProgressBar>(R.id.location_controller_progress_bar).isVisible = loading == true
    }

    override fun renderErrorMessage(message: String?) {
        // A null message shows nothing, so a state without an error leaves the screen as it is.
        message?.let { showShortError(message) }
    }

    override fun renderCities(list: List<Location>?) {
        // A null list becomes an empty list, so setData clears the recycler rather than keeping
        // stale items.
        val cities = list?.map {
            CityItem(
                name = it.name,
                type = it.type,
                id = it.id,
                countryId = it.countryId,
                lat = it.lat,
                lng = it.lng
            )
        } ?: emptyList()

        epoxyController.setData(cities)
    }

    /**
     * The dispatcher receives the new state together with the one the controller currently holds.
     */
    override fun render(viewState: LocationScreen.ViewState) = diffDispatcher.dispatch(viewState, getViewState())

    override fun createPresenter(): LocationPresenter = screenScope.getInstance(LocationPresenter::class.java)
}
