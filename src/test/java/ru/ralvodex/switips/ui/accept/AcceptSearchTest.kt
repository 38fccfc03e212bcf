package ru.ralvodex.switips.ui.accept

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import ru.ralvodex.switips.touch
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.ui.accept.shops.ShopsMapController2
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/** The partner of a hand-entered receipt, looked up by name (alice against the stand-in server). */
class AcceptSearchTest : AppTest() {

    private lateinit var activity: Activity

    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    /** The accept screen of a scanned receipt, as the main screen opens it. */
    private fun openAccept() {
        activity = AppRun.startSignedIn()
        val router = (activity as MainActivity).router
        router.navigate(SwitipsRoute.MainScreen())() // the Main tab's route (see MoneyWalksTest.openMain)
        activity.awaitTop("MainController")
        // The main screen routes here, in its scope, with a scanned receipt's code (a camera scan, which does not run here).
        val receipt = Purchase("t=20240601T1200&s=1000.00&fn=9999078900004312&i=42&fp=1234567890&n=1", null, null, null, null, null, null, false, null, false)
        val main = AppRun.topController(activity) as ScopedMviController<*, *, *>
        router.navigate(SwitipsRoute.ManualPurchaseAcceptScreen(receipt), RouteContext(main.screenScope.name as String))()
        activity.awaitTop("ManualPurchaseAcceptController")
    }

    @Test
    fun aShopFoundByNameTakesTheReceipt() {
        openAccept()
        activity.click(R.id.manual_purchase_accept_search)
        activity.awaitTop("AcceptSearchController")
        activity.findViewById<EditText>(R.id.accept_search_controller_input).setText("Gadget")
        val rows = activity.findViewById<RecyclerView>(R.id.accept_search_controller_list)
        val row = { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { AppRun.describe(it).contains("Gadget Point") } }
        AppRun.waitFor("Gadget Point") { row() != null }
        AppRun.show(activity, "accept-search")
        row()!!.performClick()
        AppRun.idle()
        activity.click(R.id.accept_search_controller_button)
        // Registered with the partner: the receipt goes under consideration.
        activity.awaitTop("ConsiderationController")
    }

    @Test
    fun theMapOfPartnersOpensFromTheReceiptAtTheFilterCity() {
        openAccept()
        activity.click(R.id.manual_purchase_accept_map)
        activity.awaitTop("OpenInMapController")
        AppRun.show(activity, "accept-in-map")
        val inMap = AppRun.topController(activity) as Controller
        val map = inMap.childRouters.single().backstack.single().controller() as ShopsMapController2
        // The map itself is the stand-in view; around it the screen follows the list filter's city (Moscow).
        AppRun.waitFor("the filter city's coordinates") { map.getViewState()?.filterLat != null }
        assertEquals(55.7558 to 37.6173, map.getViewState()!!.let { it.filterLat to it.filterLng })
        assertEquals("Moscow", map.getViewState()!!.shopsFilter!!.location.name)
        // Its partner shops show as markers once their logos (served by the stand-in) load: with Switplanet on, Gadget Point Tverskaya and Green Basket Sokol.
        val view = map.view!!.findViewById<ViewGroup>(R.id.shops_map_map)
        val markers = { (0 until view.childCount).map { (view.getChildAt(it).tag as Marker).position }.toSet() }
        AppRun.waitFor("Moscow's shops on the map") { markers() == setOf(LatLng(55.76, 37.61), LatLng(55.805, 37.515)) }
        AppRun.show(activity, "accept-in-map-shops")
        // A touch on the count of shops found ("3 shops found") opens the choice of location.
        map.view!!.findViewById<android.view.View>(R.id.shop_list_total).touch()
        activity.awaitTop("LocationController")
    }
}
