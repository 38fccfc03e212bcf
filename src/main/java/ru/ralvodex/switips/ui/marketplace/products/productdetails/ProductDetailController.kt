/*
 * Shows a marketplace product's detail screen. When the view is created, the price, cashback, name
 * and slug are filled from the product in the screen key. Richer details from the presenter then
 * arrive through render and overwrite parts of it. The presenter is built from the controller's
 * Toothpick scope, and user intents reach it as observables: offer clicks from OffersAdapter,
 * toolbar navigation clicks, a favorite-click relay, and a relay fired when an offer link is
 * opened. The favorite menu item, its three icons and a click-gate timestamp are shared by the
 * menu listener and the favorite render methods.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import me.relex.circleindicator.CircleIndicator3
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.domain.entities.market.Offer
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductDetails
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.di.DomainMarketModule
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.controller.showErrorMessage
import ru.ralvodex.switips.ui.core.formatters.formatDecimalWithCurrency
import ru.ralvodex.switips.ui.marketplace.R
import ru.ralvodex.switips.ui.marketplace.adapter.CharacteristicAdapter
import ru.ralvodex.switips.ui.marketplace.adapter.ImagePageAdapter
import ru.ralvodex.switips.ui.marketplace.adapter.OffersAdapter
import ru.ralvodex.switips.ui.marketplace.common.CashBackView
import toothpick.Scope
import toothpick.config.Module
import java.math.BigDecimal
import java.util.UUID
import kotlin.math.min

class ProductDetailController :
    ScopedMviController<ProductDetailsScreen.ViewState, ProductDetailsScreen.View, ProductDetailPresenter>(),
    ProductDetailsScreen.View,
    ProductDetailsScreen.ViewRenderer {

    /**
     * The scope returns Router without generic arguments, so the cast to Router<SwitipsRoute,
     * RouteContext> is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ProductDetailPresenter {
        // The product is passed on even when null; onViewCreated is the place that checks it.
        val product = key<ProductDetailsScreenKey>().product
        return ProductDetailPresenter(
            product = product,
            scope = screenScope,
            marketModel = screenScope.getInstance(MarketModel::class.java),
            router = screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            resourceReader = screenScope.getInstance(ResourceReader::class.java),
            translateModel = screenScope.getInstance(TranslateModel::class.java),
            schedulers = screenScope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * The dispatcher is given this during construction and keeps it to call the renderer methods.
     */
    @Suppress("LeakingThis")
    private val viewStateDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher(this)

    private var favoriteMenuItem: MenuItem? = null
    /**
     * Epoch milliseconds after which a favorite click is accepted; 0 lets the first click through.
     */
    private var nextFavoriteClickAllowedAt = 0L

    /**
     * Neutral icon tinted with the hint color, shown while a favorite change is pending.
     */
    private var favoriteIconTinted: Drawable? = null
    private var favoriteOnIcon: Drawable? = null
    private var favoriteOffIcon: Drawable? = null

    /**
     * Emitted when an offer's activation link is opened and exposed as backClicks, so the
     * presenter handles it as a back action.
     */
    private val choiceOfferCompletely = PublishRelay.create<Unit>()

    override fun backClicks(): Observable<Unit> =
        choiceOfferCompletely

    /**
     * Used both as the favorite click gate and as the delay before the final favorite icon
     * appears.
     */
    private val clickDebounceMillis = 1500L

    private val favoriteClickRelay = PublishRelay.create<Unit>()

    /**
     * Needs the view to exist and the OffersAdapter installed in onViewCreated; only the first
     * click in each throttle window is passed on.
     */
    override fun offerSelections() =
        view!!
            .findViewById<RecyclerView>(R.id.product_details_offers)
            .let { it.adapter as OffersAdapter }
            .clicks
            .throttleFirst()

    /**
     * The toolbar navigation button is what clears the offer choice.
     */
    override fun clearOfferClicks(): Observable<Unit> {
        val toolbar = view!!.findViewById<Toolbar>(R.id.products_toolbar)
        return toolbar.navigationClicks()
    }

    override fun changeFavoriteClicks() = favoriteClickRelay

    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes: Int = R.layout.product_details_controller
        override val shouldRetainViewState: Boolean = true
        // Each evaluation generates a new random name, so every controller instance gets its own
        // scope.
        override val scopeName: String = UUID.randomUUID().toString()

        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        // A getter, so a fresh module list is built on each access.
        override val modules: List<Module> get() = listOf(DomainMarketModule())
        override val presenterClass: Class<ProductDetailPresenter> = ProductDetailPresenter::class.java
    }

    override fun onViewCreated(rootView: View) {
        // The view is kept while the controller is detached instead of being destroyed.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        val product = key<ProductDetailsScreenKey>().product
        if (product != null) {
            val langCode = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()
            val currency = product.currency
            val priceMin = product.priceMin
            val priceMax = product.priceMax
            val productPrice = product.bestSale

            val priceMinFormat = if (currency != null && priceMin != null)
                formatDecimalWithCurrency(priceMin, currency.rawValue, langCode, trimZeroFraction = true) else null
            val priceMaxFormat = if (currency != null && priceMax != null)
                formatDecimalWithCurrency(priceMax, currency.rawValue, langCode, trimZeroFraction = true) else null
            val priceProductFormat = if (currency != null && productPrice != null)
                formatDecimalWithCurrency(productPrice, currency.rawValue, langCode, trimZeroFraction = true)
            else null

            // The first formatted value wins. For example, bestSale 10 and priceMin 8 shows 10.
            // Every candidate needs a currency, so a product without one shows the empty string
            // resource.
            val price = when {
                priceProductFormat != null -> priceProductFormat
                priceMinFormat != null -> priceMinFormat
                priceMaxFormat != null -> priceMaxFormat
                else -> resources?.getString(R.string.empty)
            }
            rootView.findViewById<TextView>(R.id.product_details_price).text = price
            // The cashback view keeps its default state when the product has no cashback.
            product.cashback?.let {
                rootView.findViewById<CashBackView>(R.id.product_details_cash_back_view)
                    .setCashBack(it)
            }
            rootView.findViewById<TextView>(R.id.product_details_description).text = product.name
            rootView.findViewById<TextView>(R.id.product_details_information_sub_title).text =
                product.productSlug
        }
        // Read again outside the null check because the adapters need it even without a product.
        val langCode = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()

        rootView.findViewById<RecyclerView>(R.id.product_details_offers)
            .also {
                it.adapter = OffersAdapter(langCode)
                it.layoutManager = LinearLayoutManager(rootView.context)
            }
        rootView.findViewById<RecyclerView>(R.id.product_details_characteristics)
            .also {
                it.adapter = CharacteristicAdapter()
                it.layoutManager = LinearLayoutManager(rootView.context)
            }

        val toolbar = rootView.findViewById<Toolbar>(R.id.products_toolbar)

        toolbar.inflateMenu(R.menu.product_menu)

        // If the inflated menu has no item with this id, favoriteMenuItem stays null and every
        // favorite icon and click call below does nothing.
        toolbar.menu.apply {
            for (i in 0 until size()) {
                if (getItem(i).itemId == R.id.shop_favorite_action) {
                    favoriteMenuItem = getItem(i)
                }
            }
        }

        favoriteMenuItem?.setOnMenuItemClickListener {
            // A click is accepted only once the gate time has passed, and it pushes the gate 1500
            // ms ahead. A click at t=1000 is accepted and sets 2500, so a click at t=2000 is
            // dropped. Returning true consumes the event either way.
            if (nextFavoriteClickAllowedAt < System.currentTimeMillis()) {
                nextFavoriteClickAllowedAt = System.currentTimeMillis() + clickDebounceMillis
                favoriteClickRelay.accept(Unit)
            }
            true
        }

        // mutate() gives this drawable its own state, so the tint does not change other uses of
        // the same resource. The !! throws if there is no activity.
        favoriteIconTinted = DrawableCompat.wrap(
            activity?.let { ContextCompat.getDrawable(it, R.drawable.ic_favorite_white_24dp) }!!.mutate()
        )
            .also { icon ->
                activity?.let {
                    DrawableCompat.setTint(icon, it.getColorFromAttribute(android.R.attr.textColorHint))
                }
            }

        favoriteOnIcon = activity?.let {
            DrawableCompat.wrap(
                ContextCompat.getDrawable(it, R.drawable.ic_favorite_on)!!
                    .mutate()
            )
        }
        favoriteOffIcon = activity?.let {
            DrawableCompat.wrap(
                ContextCompat.getDrawable(it, R.drawable.ic_favorite_off_dark2)!!
                    .mutate()
            )
        }

        // The initial icon comes from the key product; a null product or a null isFavorite shows
        // the off icon.
        if (product?.isFavorite == true) {
            favoriteMenuItem?.setIcon(favoriteOnIcon)
        } else {
            favoriteMenuItem?.setIcon(favoriteOffIcon)
        }


    }

    override fun render(viewState: ProductDetailsScreen.ViewState) {
        // previousViewState comes from the base controller, so the dispatcher can compare old and
        // new state.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    override fun renderProductDetails(details: ProductDetails?) {
        // Null details leave the screen as onViewCreated filled it.
        if (details == null) return

        val images = details.images
        if (images != null) {
            // The pager is set up only when the image list is non-null; the single main image, if
            // any, is appended after the list.
            val allImages = details.image.let { image ->
                if (image != null) {
                    images + image
                } else images
            }

            view!!.findViewById<ViewPager2>(R.id.product_image_view_pager)
                .also {
                    it.adapter = ImagePageAdapter()
                    (it.adapter as ImagePageAdapter).setItems(allImages)
                    it.clipToPadding = false
                    it.clipChildren = false
                    // Keeps three pages on each side laid out so neighbours are visible past the
                    // padding.
                    it.offscreenPageLimit = 3
                    // Child 0 of a ViewPager2 is its internal RecyclerView, so this turns off the
                    // overscroll glow.
                    it.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
                    view!!.findViewById<CircleIndicator3>(R.id.product_image_pager_indicator)
                        .setViewPager(it)
                }
        }

        val langCode = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()

        // Each offer with an amount or a sale is reduced to its lower price, and the cheapest
        // nonzero result is kept with its currency and merchant. For example, one offer with
        // amount 120 and sale 99 gives 99, another with amount 105 only gives 105, so 99 is
        // chosen.
        val offerPrice = details
            .offers
            ?.filter { it.price?.amount != null || it.price?.sale != null }
            ?.map { offer ->
                val offerPriceAmount = offer.price?.amount
                val offerPriceDiscount = offer.price?.sale
                val offerCurrencyCode = offer.price?.currency
                val merchantName = offer.merchantMeta?.name
                // если есть только одна цена, то ее выводим
                when {
                    offerPriceAmount != null && offerPriceDiscount == null ->
                        Triple(offerPriceAmount, offerCurrencyCode, merchantName)
                    offerPriceAmount == null && offerPriceDiscount != null ->
                        Triple(offerPriceDiscount, offerCurrencyCode, merchantName)
                    offerPriceAmount != null && offerPriceDiscount != null ->
                        Triple(
                            BigDecimal(min(offerPriceAmount.toDouble(), offerPriceDiscount.toDouble()).toString()),
                            offerCurrencyCode,
                            merchantName
                        )
                    else -> Triple(BigDecimal.ZERO, offerCurrencyCode, merchantName)
                }
            }
            ?.filter { it.first != null && it.first?.signum() != 0 }
            ?.minByOrNull { requireNotNull(it.first) }

        // The presenter's best offer price replaces the price set from the key product.
        if (offerPrice != null) {
            val price = offerPrice.second
                ?.let { formatDecimalWithCurrency(offerPrice.first!!, it, langCode, trimZeroFraction = true) }
            view!!.findViewById<TextView>(R.id.product_details_price)
                .text = price
        }

        if (offerPrice != null) {
            // The merchant name of the cheapest offer is shown as a second description line.
            val vendor = offerPrice.third
            view!!.findViewById<TextView>(R.id.product_details_description2)
                .text = vendor
        }

        details.offers?.let {
            // An empty offer list leaves the adapter's current items in place, and the same holds
            // for attributes below.
            if (it.isNotEmpty()) {
                (view!!.findViewById<RecyclerView>(R.id.product_details_offers).adapter as OffersAdapter)
                    .setItems(it)
                (view!!.findViewById<RecyclerView>(R.id.product_details_offers).adapter as OffersAdapter)
                    .notifyDataSetChanged()
            }
        }

        details.attributes?.let {
            if (it.isNotEmpty()) {
                (view!!.findViewById<RecyclerView>(R.id.product_details_characteristics).adapter as CharacteristicAdapter)
                    .updateItems(it)
                (view!!.findViewById<RecyclerView>(R.id.product_details_characteristics).adapter as CharacteristicAdapter)
                    .notifyDataSetChanged()
            }
        }

        // The description replaces the product slug that onViewCreated put in this field.
        val description = details.description

        view!!.findViewById<TextView>(R.id.product_details_information_sub_title)
            .text = description
    }

    override fun renderChoiceOffer(offer: Offer?) {
       // Only offers with an activation link react. The relay fires first, then the link opens in
       // any app that handles ACTION_VIEW.
       val gotoUrl = offer?.activationLink
       if (gotoUrl != null) {
           choiceOfferCompletely.accept(Unit)
           view?.run {
               val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(gotoUrl))
               context.startActivity(intent)
            }
       }
    }

    override fun renderChangeFavorite(f: Boolean?) {
        // A null value leaves the icon unchanged.
        f?.let { applyFavoriteIcon(it) }
    }

    // Shows the neutral icon and blocks favorite clicks until the final icon is set after the delay
    private fun applyFavoriteIcon(f: Boolean) {
        favoriteMenuItem?.setIcon(favoriteIconTinted)
        // This resets the gate from the moment the new state arrives, so clicks stay blocked until
        // the final icon is set.
        nextFavoriteClickAllowedAt = System.currentTimeMillis() + clickDebounceMillis
        // If the view is gone, nothing is posted and the neutral icon stays.
        view?.postDelayed({
            if (f) {
                favoriteMenuItem?.setIcon(favoriteOnIcon)
            } else {
                favoriteMenuItem?.setIcon(favoriteOffIcon)
            }
        }, clickDebounceMillis)
    }

    override fun renderChangeFavoriteState(generic: LceStateGeneric<Product, String>?) {
        if (generic != null) {
            if (generic.isContent()) {
                val data = generic.requireContent()
                // Content whose isFavorite is null leaves the icon as it is.
                data.isFavorite?.let {
                    applyFavoriteIcon(it)
                }
            }
            // Loading shows the neutral icon but does not move the click gate.
            if(generic.isLoading) {
                favoriteMenuItem?.setIcon(favoriteIconTinted)
            }
            if (generic.isError()) {
                // The error is shown as a message, and the icon keeps whatever was last set.
                showErrorMessage(generic.requireError())
            }
        }
    }
}
