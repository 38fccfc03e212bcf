/*
 * Shows a shop's contact details: an expandable list of addresses, the website, the phone and a
 * logo. onViewCreated reads the shop and an expand flag from the screen key and wires the address
 * list to ShopAddressesAdapter. A tap on an address opens the map screen with that address's
 * index. The website and phone rows are hidden when their strings are empty, and the logo is shown
 * with all labels off and in the inactive state.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bluelinelabs.conductor.Controller
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.ralvodex.base.ui.mvi.core.ScopedController
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.ui.core.shops.ShopLogoView
import ru.ralvodex.switips.ui.core.views.NonScrollExpandableListView
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.Page
import ru.ralvodex.switips.ui.shops.R
import toothpick.config.Module

class ShopContactsController : ScopedController(), Page {
    override val titleResId: Int get() {
        return R.string.shop_contacts_title
    }

    override val layoutRes: Int get() {
        return R.layout.shop_contacts_controller
    }

    /**
     * No extra dependency modules are installed for this screen's scope.
     */
    override val modules: List<Module> get() {
        return listOf()
    }

    /**
     * Earliest time in milliseconds at which the next address tap is accepted; 0 lets the first
     * tap through.
     */
    private var lastClickTime: Long = 0

    override fun onViewCreated(rootView: View) {
        val shop = getKey<ShopContactsScreenKey>().shop.toShop()
        val expand = getKey<ShopContactsScreenKey>().expand

        val adapter = ShopAddressesAdapter(shop.addresses)
        rootView.findViewById<NonScrollExpandableListView>(R.id.shop_contacts_addresses).setAdapter(adapter)
        if (expand) {
            // Group 0 is the only group the adapter provides.
            rootView.findViewById<NonScrollExpandableListView>(R.id.shop_contacts_addresses).expandGroup(0)
        }
        rootView.findViewById<NonScrollExpandableListView>(R.id.shop_contacts_addresses).setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
                // Ignore repeated clicks within one second
                if (lastClickTime <= System.currentTimeMillis()) {
                    // A tap at time T blocks further taps until T + 1000; returning true marks
                    // every tap as handled, including ignored ones.
                    lastClickTime = System.currentTimeMillis() + 1_000
                    val router = screenScope.getInstance(Router::class.java) as ConductorAppRouter<SwitipsRoute>
                    // childPosition is passed as the address index, which matches the adapter's
                    // ordering of shop.addresses; navigate returns a callable that is invoked at
                    // once.
                    router.navigate(
                        SwitipsRoute.ShopOnMapScreen(
                            shop.id,
                            shop.title,
                            childPosition
                        ), RouteContext(screenScope.name as String, RouterTransitionType.Fade)).invoke()
                }
                return true
            }
        })

        if (!shop.website.isEmpty()) {
            rootView.findViewById<TextView>(R.id.shop_contacts_website).text = shop.website
        } else {
            // With no website, the label, the text and the icon are all removed, so no empty row
            // is left.
            rootView.findViewById<TextView>(R.id.shop_contacts_website_label).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.shop_contacts_website).visibility = View.GONE
            rootView.findViewById<ImageView>(R.id.shop_contacts_website_icon).visibility = View.GONE
        }

        if (!shop.phoneNumber.isEmpty()) {
            rootView.findViewById<TextView>(R.id.shop_contacts_phone).text = shop.phoneNumber
            rootView.findViewById<ConstraintLayout>(R.id.shop_contacts_phone_layout).visibility = View.VISIBLE
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.shop_contacts_phone_layout).visibility = View.GONE
        }


        rootView.findViewById<ShopLogoView>(R.id.shop_contacts_logo).setActionLabelVisible(false)
        rootView.findViewById<ShopLogoView>(R.id.shop_contacts_logo).setVipLabelVisible(false)
        rootView.findViewById<ShopLogoView>(R.id.shop_contacts_logo).setTop10LabelVisible(false)
        rootView.findViewById<ShopLogoView>(R.id.shop_contacts_logo).setGoldLabelVisible(false)
        rootView.findViewById<ShopLogoView>(R.id.shop_contacts_logo).setInactive(true)

        // activity!! throws if the controller is not attached to an activity; the placeholder
        // shows until the logo loads.
        Glide.with(activity!!)
            .load(shop.logo)
            .apply(RequestOptions.placeholderOf(R.drawable.default_shop_logo))
            .into(rootView.findViewById<ShopLogoView>(R.id.shop_contacts_logo).imageView)
    }

    /**
     * Page gets the controller itself.
     */
    override val controller: Controller get() {
        return this
    }
}
