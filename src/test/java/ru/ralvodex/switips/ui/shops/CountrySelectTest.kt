package ru.ralvodex.switips.ui.shops

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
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
        activity = AppRun.startSignedIn()
        val router = (activity as MainActivity).router
        router.navigate(SwitipsRoute.CountrySelectOrShopsScreen)()
        activity.awaitTop("CountrySelectOrShopsController")
        router.navigate(SwitipsRoute.CountrySelectScreen)()
        activity.awaitTop("CountrySelectController")
        val all = CountryRepository.countryAll.name
        val rows = activity.findViewById<RecyclerView>(R.id.country_select_countries)
        val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { AppRun.describe(it).contains("\"$all\"") } }
        AppRun.waitFor("the country row") { row() != null }
        AppRun.show(activity, "country-select")
        val model = (AppRun.topController(activity) as CountrySelectController).screenScope.getInstance(CountryModel::class.java)
        assertEquals(false, model.isCountrySelected.blockingFirst())
        row()!!.performClick()
        AppRun.waitFor("the country selected") { model.isCountrySelected.blockingFirst() }
        assertEquals(all, model.selectedCountry().blockingFirst().name)
    }
}
