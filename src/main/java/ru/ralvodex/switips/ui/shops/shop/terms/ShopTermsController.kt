/*
 * Shows a shop's cashback terms, read from the ShopUM inside its ShopTermsScreenKey. When the view
 * is created, each shop field sets text or toggles visibility on a layout view: cashback, charging
 * period, offline, QR and card support, HTML conditions, countries and logo. View lookups go
 * through findViewCached, which keeps each found view per id until clearViewState empties the
 * cache.
 */
package ru.ralvodex.switips.ui.shops.shop.terms

import android.os.Build
import android.text.Html
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.formatCashback
import ru.ralvodex.switips.ui.core.shops.ShopLogoView
import ru.ralvodex.switips.ui.shops.Page
import ru.ralvodex.switips.ui.shops.R

class ShopTermsController : BaseController(), Page {

    override val titleResId: Int
        get() = R.string.shop_terms_title

    override val layoutRes: Int
        get() = R.layout.shop_terms_controller

    override fun onViewCreated(rootView: View) {
        FirebaseLogger.logEvent("shop_conditions")

        val shop = getKey<ShopTermsScreenKey>().shop
        findViewCached<TextView>(R.id.shop_terms_dynamics)!!.visibility = if (!shop.dynamics) View.GONE else View.VISIBLE
        findViewCached<TextView>(R.id.shop_terms_cashback)!!.text = shop.toShop().formatCashback()
        // A non-null cashbackPeriod picks the plural form for that count and also fills the count
        // in, so 30 gives the plural text for 30 days. A null period falls back to the fixed
        // empty-period string.
        findViewCached<TextView>(R.id.shop_terms_charging_date)!!.text =
                shop.cashbackPeriod?.let {
                    rootView.context.resources.getQuantityString(R.plurals.shop_terms_charging_days, it, it)
                } ?: rootView.context.getString(R.string.shop_terms_charging_days_empty)
        // The offline-support line applies only to online shops; for any other shop, both the line
        // and its icon are hidden.
        if (shop.isOnline) {
            findViewCached<TextView>(R.id.shop_terms_offline_shops)!!.setText(
                if (shop.isOffline) R.string.shop_terms_offline_shops_supported
                else R.string.shop_terms_offline_shops_unsupported
            )
        } else {
            findViewCached<TextView>(R.id.shop_terms_offline_shops)!!.visibility = View.GONE
            findViewCached<ImageView>(R.id.shop_terms_offline_shops_image)!!.visibility = View.GONE
        }
        findViewCached<TextView>(R.id.shop_terms_scan_qr_code)!!.setText(
            if (shop.qrCode) R.string.available else R.string.not_available
        )
        if (shop.switipsCard) {
            findViewCached<TextView>(R.id.shop_terms_switips_card)!!.visibility = View.VISIBLE
            findViewCached<ImageView>(R.id.shop_terms_switips_card_image)!!.visibility = View.VISIBLE
        } else {
            findViewCached<TextView>(R.id.shop_terms_switips_card)!!.visibility = View.GONE
            findViewCached<ImageView>(R.id.shop_terms_switips_card_image)!!.visibility = View.GONE
        }
        // From API 24 fromHtml takes a mode flag, and legacy mode parses the same way as the older
        // one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewCached<TextView>(R.id.shop_terms_description)!!.text = Html.fromHtml(shop.conditions, Html.FROM_HTML_MODE_LEGACY)
        } else {
            findViewCached<TextView>(R.id.shop_terms_description)!!.text = Html.fromHtml(shop.conditions)
        }

        val countries = shop.countries
        // Null or empty countries hide the value, label and icon. Otherwise the country names are
        // joined with a comma and space, so two countries give "A, B", and all three views are
        // shown.
        when {
            countries.isNullOrEmpty() -> {
                findViewCached<TextView>(R.id.shop_terms_countries)!!.visibility = View.GONE
                findViewCached<TextView>(R.id.shop_terms_countries_label)!!.visibility = View.GONE
                findViewCached<ImageView>(R.id.shop_terms_countries_image)!!.visibility = View.GONE
            }
            else -> {
                findViewCached<TextView>(R.id.shop_terms_countries)!!.text =
                    countries.joinToString(separator = ", ") { it.name }
                findViewCached<TextView>(R.id.shop_terms_countries)!!.visibility = View.VISIBLE
                findViewCached<TextView>(R.id.shop_terms_countries_label)!!.visibility = View.VISIBLE
                findViewCached<ImageView>(R.id.shop_terms_countries_image)!!.visibility = View.VISIBLE
            }
        }

        // Every badge is switched off and the logo is set inactive. Glide then loads the shop logo
        // into the logo's image, showing the default logo as a placeholder while it loads.
        findViewCached<ShopLogoView>(R.id.shop_terms_logo)!!.setActionLabelVisible(false)
        findViewCached<ShopLogoView>(R.id.shop_terms_logo)!!.setVipLabelVisible(false)
        findViewCached<ShopLogoView>(R.id.shop_terms_logo)!!.setTop10LabelVisible(false)
        findViewCached<ShopLogoView>(R.id.shop_terms_logo)!!.setGoldLabelVisible(false)
        findViewCached<ShopLogoView>(R.id.shop_terms_logo)!!.setInactive(true)
        Glide.with(activity!!)
            .load(shop.logo)
            .apply(RequestOptions.placeholderOf(R.drawable.default_shop_logo))
            .into(findViewCached<ShopLogoView>(R.id.shop_terms_logo)!!.imageView)
    }

    /* Page */
    override val controller: Controller
        get() = this

    /* Internal */
    lateinit var viewsById: SparseArray<View>

    /**
     * Returns null when there is no container view or the id is absent, and caches each found view
     * per id. The cast is unchecked, so a wrong type fails only where the result is used.
     */
    fun <T : View?> findViewCached(id: Int): T? {
        if (!::viewsById.isInitialized) {
            viewsById = SparseArray()
        }
        var view = viewsById[id]
        if (view == null) {
            view = containerView?.findViewById(id) ?: return null
            viewsById.put(id, view)
        }
        return view as T?
    }

    /**
     * Empties the cache so that views from a discarded hierarchy are not returned for the next
     * one.
     */
    override fun clearViewState() {
        if (::viewsById.isInitialized) viewsById.clear()
    }

}
