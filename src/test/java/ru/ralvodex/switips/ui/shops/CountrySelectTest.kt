package ru.ralvodex.switips.ui.shops

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import ru.ralvodex.switips.domain.shops.country.CountryModel
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.country.CountrySelectController

/** The country screens of the shops; no view of this version leads to them (deprecated routes), so their routes are pushed. */
class CountrySelectTest : AppTest() {

    private lateinit var activity: Activity

    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    @Test
    fun aCountryPickedFromTheListBecomesTheSelectedOne() {
        activity = signInToStartShops()
        // A city search on the location screen refreshes the countries that have partners (the list's mark).
        activity.click(R.id.filter_location)
        activity.awaitTop("LocationController")
        activity.findViewById<EditText>(R.id.search_city).setText("Mos")
        val cities = activity.findViewById<RecyclerView>(R.id.location_controller_city_recycler)
        AppRun.waitFor("the city found") { (0 until cities.childCount).any { AppRun.describe(cities.getChildAt(it)).contains("\"Moscow\"") } }
        val router = (activity as MainActivity).router
        router.navigate(SwitipsRoute.CountrySelectOrShopsScreen)()
        activity.awaitTop("CountrySelectOrShopsController")
        router.navigate(SwitipsRoute.CountrySelectScreen)()
        activity.awaitTop("CountrySelectController")
        val rows = activity.findViewById<RecyclerView>(R.id.country_select_countries)
        val row = { name: String -> (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { AppRun.describe(it).contains("\"$name\"") } }
        AppRun.waitFor("the country rows") { row(CountryRepository.countryAll.name) != null && row("Kazakhstan") != null }
        AppRun.show(activity, "country-select")
        val model = (AppRun.topController(activity) as CountrySelectController).screenScope.getInstance(CountryModel::class.java)
        assertEquals(false, model.isCountrySelected.blockingFirst())
        row("Kazakhstan")!!.performClick()
        AppRun.waitFor("the country selected") { model.isCountrySelected.blockingFirst() }
        assertEquals("Kazakhstan", model.selectedCountry().blockingFirst().name)
    }
}
