package ru.ralvodex.switips.ui.location

import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import ru.ralvodex.switips.data.storage.preferences.persistence.SELECTED_LOCATION_ID
import ru.ralvodex.switips.data.storage.preferences.persistence.SELECTED_LOCATION_NAME
import ru.ralvodex.switips.domain.shops.country.CountryModel
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.country.CountrySelectController
import ru.ralvodex.switips.ui.shops.signInToStartShops
import ru.ralvodex.switips.tapIcon

/** The city chosen on the location screen, opened from the start shops screen (and kept for the next start), then the shops' country screens. */
class LocationWalkTest : AppTest() {

    private lateinit var activity: Activity

    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    @Test
    fun aTypedCityIsFoundAndPickedAndTheShopsMapMovesToIt() {
        activity = signInToStartShops()
        activity.click(R.id.filter_location)
        activity.awaitTop("LocationController")
        activity.findViewById<EditText>(R.id.search_city).setText("Mos")
        activity.tapIcon(R.id.search_query_clear)
        assertEquals("", activity.findViewById<EditText>(R.id.search_city).text.toString())
        activity.findViewById<EditText>(R.id.search_city).setText("Kaz")
        val rows = activity.findViewById<RecyclerView>(R.id.location_controller_city_recycler)
        val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { AppRun.describe(it).contains("\"Kazan\"") } }
        AppRun.waitFor("Kazan in the list") { row() != null }
        AppRun.show(activity, "location-search")
        row()!!.performClick()
        activity.awaitTop("StartShopsController")
        AppRun.waitFor("Kazan chosen") { activity.findViewById<TextView>(R.id.filter_location_value).text == "Kazan" }
        // The map moved to Kazan and shows the shops of its new rectangle: Green Basket's Kazan shop (Switplanet is on).
        val map = activity.findViewById<ViewGroup>(R.id.shops_map_map)
        AppRun.waitFor("Kazan's shop on the map") { (0 until map.childCount).map { (map.getChildAt(it).tag as Marker).position } == listOf(LatLng(55.79, 49.115)) }

        // The city search refreshed the countries that have partners (the country list's mark). No view of this
        // version leads to the country screens (deprecated routes), so their routes are pushed.
        val router = (activity as MainActivity).router
        router.navigate(SwitipsRoute.CountrySelectOrShopsScreen)()
        activity.awaitTop("CountrySelectOrShopsController")
        router.navigate(SwitipsRoute.CountrySelectScreen)()
        activity.awaitTop("CountrySelectController")
        val countries = activity.findViewById<RecyclerView>(R.id.country_select_countries)
        val country = { name: String -> (0 until countries.childCount).map { countries.getChildAt(it) }.firstOrNull { AppRun.describe(it).contains("\"$name\"") } }
        AppRun.waitFor("the country rows") { country(CountryRepository.countryAll.name) != null && country("Kazakhstan") != null }
        val model = (AppRun.topController(activity) as CountrySelectController).screenScope.getInstance(CountryModel::class.java)
        assertEquals(false, model.isCountrySelected.blockingFirst())
        country("Kazakhstan")!!.performClick()
        AppRun.waitFor("the country selected") { model.isCountrySelected.blockingFirst() }
        assertEquals("Kazakhstan", model.selectedCountry().blockingFirst().name)
    }

    @Test
    fun byMyLocationPicksTheCityTheDeviceIsIn() {
        AppRun.deviceAt(55.79, 49.115)
        activity = signInToStartShops()
        activity.click(R.id.filter_location)
        activity.awaitTop("LocationController")
        activity.click(R.id.location_controller_define_city)
        activity.awaitTop("StartShopsController")
        AppRun.waitFor("Kazan chosen") { activity.findViewById<TextView>(R.id.filter_location_value).text == "Kazan" }
        // The lookup also asked the GPS for a fresh fix, and stops asking when one comes.
        val gps = shadowOf(activity.application.getSystemService(LocationManager::class.java))
        assertEquals(1, gps.getLocationRequests(LocationManager.GPS_PROVIDER).size)
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).also { it.latitude = 55.79; it.longitude = 49.115 })
        AppRun.waitFor("the GPS asked no more") { gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty() }
        // The app started again after its process ended (the city it held in memory gone) still shows Kazan.
        SELECTED_LOCATION_ID = null; SELECTED_LOCATION_NAME = null
        closeWindow()
        activity = AppRun.start()
        activity.findViewById<BottomNavigationView>(R.id.main_activity_bottom_navigation).selectedItemId = R.id.main_bottom_navigation_shops
        activity.awaitTop("StartShopsController")
        AppRun.waitFor("Kazan still chosen") { activity.findViewById<TextView>(R.id.filter_location_value).text == "Kazan" }
    }
}
