/*
 * Shows a shop's HTML description and its logo as one page of the shop screen. When the view is
 * created, it reads the shop from its screen key and parses the HTML into styled text with
 * tappable links. It then hides every badge on the logo view, marks the logo inactive and loads
 * its image with a default placeholder.
 */
package ru.ralvodex.switips.ui.shops.shop.description

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.bluelinelabs.conductor.Controller
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.ui.core.shops.ShopLogoView
import ru.ralvodex.switips.ui.shops.Page
import ru.ralvodex.switips.ui.shops.R

class ShopDescriptionController : BaseController(), Page {

    override val titleResId: Int get() = R.string.shop_about_title
    override val layoutRes: Int get() = R.layout.shop_description_controller

    override val controller: Controller
        get() = this

    override fun onViewCreated(rootView: View) {
        val key = getKey<ShopDescriptionScreenKey>()
        // API 24 and later need an explicit mode flag, so legacy mode is passed; older versions
        // only have the one-argument form, which is why the deprecation warning is suppressed
        // there.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(key.shop.details, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(key.shop.details)
        }

        val builder = SpannableStringBuilder(spanned)
        val description = rootView.findViewById<TextView>(R.id.shop_description)
        description.text = builder
        // Without LinkMovementMethod the links parsed from the HTML would show but do nothing when
        // tapped.
        description.movementMethod = LinkMovementMethod.getInstance()

        val logo = rootView.findViewById<ShopLogoView>(R.id.shop_description_logo)
        logo.setActionLabelVisible(false)
        logo.setVipLabelVisible(false)
        logo.setTop10LabelVisible(false)
        logo.setGoldLabelVisible(false)

        logo.setInactive(true)

        // activity!! throws if the controller is not attached when its view is created; Glide ties
        // the image request to that activity.
        Glide.with(activity!!)
            .load(key.shop.logo)
            .apply(RequestOptions.placeholderOf(R.drawable.default_shop_logo))
            .into(logo.imageView)
    }
}
