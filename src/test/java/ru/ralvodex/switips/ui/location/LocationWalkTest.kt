package ru.ralvodex.switips.ui.location

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import ru.ralvodex.switips.ui.shops.StartShopsController
import ru.ralvodex.switips.ui.shops.signInToStartShops

/** The city chosen on the location screen, opened from the start shops screen. */
class LocationWalkTest : AppTest() {

    private lateinit var activity: Activity

    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    @Test
    fun aTypedCityIsFoundAndPickedAndTheShopsMapMovesToIt() {
        activity = signInToStartShops()
        activity.click(R.id.filter_location)
        activity.awaitTop("LocationController")
        activity.findViewById<EditText>(R.id.search_city).setText("Kaz")
        val rows = activity.findViewById<RecyclerView>(R.id.location_controller_city_recycler)
        val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { AppRun.describe(it).contains("\"Kazan\"") } }
        AppRun.waitFor("Kazan in the list") { row() != null }
        AppRun.show(activity, "location-search")
        row()!!.performClick()
        activity.awaitTop("StartShopsController")
        AppRun.waitFor("Kazan chosen") { activity.findViewById<TextView>(R.id.filter_location_value).text == "Kazan" }
        // The shops come from the map's rectangle (a Google map, which does not run here); its filter now holds Kazan's place.
        val map = (AppRun.topController(activity) as StartShopsController).mapController
        AppRun.waitFor("the map filter at Kazan") { map.getViewState()?.filterLat == 55.7961 }
    }
}
