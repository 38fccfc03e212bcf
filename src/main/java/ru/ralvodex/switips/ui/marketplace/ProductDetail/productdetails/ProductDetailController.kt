/*
 * Shows one marketplace product: it builds its presenter from the screen key and Toothpick scope,
 * fills the header from the product passed in, and fills images, best offer price, merchant name,
 * offers and characteristics when showProductDetails runs. render hands each new ViewState, with
 * the previous one, to a ViewStateDiffDispatcher bound to this controller. initViews must run
 * before showProductDetails and offerClicks, because they cast the offers and characteristics
 * adapters that initViews installs. showOffer opens an offer's URL in an external activity and
 * signals the choice through a relay.
 */
package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.fabric.sdk.android.services.common.ExecutorUtils
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.UUID
import kotlin.math.min
import kotlinx.android.synthetic.main.product_details_controller.*
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.di.DomainMarketModule
import ru.ralvodex.switips.domain.entities.market.Offer
import ru.ralvodex.switips.domain.entities.market.ProductDetails
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails.ProductDetailsScreen.ViewState
import ru.ralvodex.switips.ui.marketplace.R
// The adapter's class name begins with a Cyrillic 'С'.
import ru.ralvodex.switips.ui.marketplace.adapter.CharacteristicAdapter
import ru.ralvodex.switips.ui.marketplace.adapter.ImagePageAdapter
import ru.ralvodex.switips.ui.marketplace.adapter.OffersAdapter
import toothpick.Scope
import toothpick.config.Module

class ProductDetailController : ScopedMviController<ViewState, ProductDetailsScreen.View, ProductDetailPresenter>(),
        ProductDetailsScreen.View, ProductDetailsScreen.ViewRenderer {

    /**
     * The product comes from the screen key, so it can be null. Every other dependency is taken
     * from this controller's scope, and that scope is passed on to the presenter as well.
     */
    override fun createPresenter(): ProductDetailPresenter {
        val product = screenKey<ProductDetailsScreenKey>().product
        val scope = this.scope.getInstance(Scope::class.java)
        val marketModel = this.scope.getInstance(MarketModel::class.java)
        val router = this.scope.getInstance(Router::class.java)
        val resourseReader = this.scope.getInstance(ResourceReader::class.java)
        val schedulers = this.scope.getInstance(AppSchedulers::class.java)

        return ProductDetailPresenter(product, scope, marketModel, router, resourseReader, schedulers)
    }

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutId: Int = R.layout.product_details_controller

        override val presenterClass: Class<ProductDetailPresenter> = ProductDetailPresenter::class.java

        // A new random UUID is made each time this config object is built, so each config gets its
        // own scope name.
        override val scopeName: String = UUID.randomUUID().toString()

        override fun getModuleBindings(): ToothpickModuleBindings = ToothpickEmptyModuleBindings

        override val modules: List<Module> get() = listOf(DomainMarketModule())

        override fun isRetainScope(): Boolean = true
    }

    /**
     * Built with this controller as the View, so the dispatcher reports through the
     * ProductDetailsScreen.View methods below.
     */
    private val viewStateDispatcher: ViewStateDiffDispatcher<ViewState, ProductDetailsScreen.View> = ViewStateDiffDispatcher(this)


    /**
     * RETAIN_DETACH keeps the view across detach, so the adapters set up here stay in place.
     */
    override fun initViews(rootView: View) {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        val product = screenKey<ProductDetailsScreenKey>().product
        product?.let { details ->

            val prefsModel = scope.getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl
            val locale = prefsModel.getLocale()

            // The three prices below use the same pattern: each is non-null only when both the
            // currency and that price are present.
            val baseFormattedPrice = details.currency?.let { currency ->
                details.basePrice?.let { price ->
                    ExecutorUtils.a(price, currency.code, locale, false, 8)
                }
            }
            val discountPrice = details.currency?.let { currency ->
                details.discountPrice?.let { price ->
                    ExecutorUtils.a(price, currency.code, locale, false, 8)
                }
            }
            val formattedPrice = details.currency?.let { currency ->
                details.price?.let { price ->
                    ExecutorUtils.a(price, currency.code, locale, false, 8)
                }
            }
            // Fallback order is price, then basePrice, then discountPrice, then the empty string
            // resource. showProductDetails may later overwrite this text with the best offer
            // price.
            product_details_price.text = formattedPrice ?: baseFormattedPrice
                    ?: discountPrice ?: resources?.getString(R.string.empty)
            details.cashback?.let { cashBack ->
                product_details_cash_back_view.setCashBack(cashBack)
            }
            product_details_description.text = details.description
            // showProductDetails later sets this same view to details.subtitle.
            product_details_information_sub_title.text = details.infoSubtitle

        }

        // The adapters are set up even when the product is null, so the casts in
        // showProductDetails and offerClicks still find them.
        val prefsModel = scope.getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl
        val locale = prefsModel.getLocale()
        val offersAdapter = OffersAdapter(locale)
        product_details_offers.adapter = offersAdapter
        product_details_offers.layoutManager = LinearLayoutManager(rootView.context)

        val characteristicAdapter = CharacteristicAdapter()
        product_details_characteristics.adapter = characteristicAdapter
        product_details_characteristics.layoutManager = LinearLayoutManager(rootView.context)
    }

    override fun render(viewState: ViewState) {
        viewStateDispatcher.dispatchDiff(viewState, previousViewState)
    }

    /**
     * A null details value changes nothing.
     */
    override fun showProductDetails(details: ProductDetails?) {

        details ?: return
        val paths = details.images
        if (paths != null ) {
            // The cover image is added after the other paths. For example, [a, b] with cover c
            // gives [a, b, c].
            val images =
                if (details.coverImage != null) paths + details.coverImage!!
                else paths

            product_image_view_pager.adapter = ImagePageAdapter()
            (product_image_view_pager.adapter as ImagePageAdapter).setImages(images)
            // Turning off clipping lets content outside the pager's padding stay visible.
            // offscreenPageLimit keeps up to 3 pages on each side of the current one.
            product_image_view_pager.clipToPadding = false
            product_image_view_pager.clipChildren = false
            product_image_view_pager.offscreenPageLimit = 3
            (product_image_view_pager.getChildAt(0)).overScrollMode =
                RecyclerView.OVER_SCROLL_NEVER
            product_image_pager_indicator.setViewPager(product_image_view_pager)
        }


        val prefsModel = scope.getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl
        // Offers with neither amount nor discountAmount are removed first. Each remaining offer is
        // reduced to one price, zeros are removed, and the smallest value wins.
        val locale = prefsModel.getLocale()
        // Lowest non-zero offer price together with its currency and merchant name.
        val bestPriceInfo = details.offers
            ?.filter { offer -> offer.price?.amount != null || offer.price?.discountAmount != null}
            ?.map { offer ->
                val price = offer.price
                // The zero filter after this map compares by value, so it drops a zero of any
                // scale, such as 0.00, and minBy also compares by value.
                val merchantName = offer.merchantMeta?.merchantName
                val priceAmount = price?.amount
                val discount = price?.discountAmount
                if (priceAmount != null && discount == null) Triple(priceAmount, price?.currency, merchantName)
                else if (priceAmount == null && discount != null) Triple(discount, price?.currency, merchantName)
                else if (priceAmount != null && discount != null){
                    // When both prices exist, the smaller one goes through Double and its string.
                    // For example, amount 12.50 and discount 9.99 give "9.99", which becomes
                    // BigDecimal 9.99.
                    val bestPrice = min(priceAmount.toDouble(), discount.toDouble()).toString()
                    Triple(BigDecimal(bestPrice), price?.currency, merchantName)
                }
                else Triple(BigDecimal.ZERO, price?.currency, merchantName)
            }?.filter { (bigDecimal, _, _) -> bigDecimal.signum() != 0}
            ?.minBy { (bindDecimal, _, _) -> bindDecimal }

        // If the offers are null, or every offer is filtered out, bestPriceInfo is null and the
        // price from initViews stays. A null currency sets the text to null.
        bestPriceInfo?.let { (bigDecimal, currency, _) ->
            product_details_price.text = currency?.let { ExecutorUtils.a(bigDecimal, it, locale, true) }
        }
        // Uses the merchant of the same cheapest offer as the price shown above.
        bestPriceInfo?.let {
            (_, _, merchantName) ->
            product_details_description2.text = merchantName
        }

        // An empty or null offer list leaves the adapter's earlier items untouched.
        details.offers?.let { offers ->
            if (offers.isNotEmpty()) {
                (product_details_offers.adapter as OffersAdapter).setItems(offers)
                (product_details_offers.adapter as OffersAdapter).differ.dispatchUpdates()
            }
        }

        details.characteristics?.let { characteristic ->
            if(characteristic.isNotEmpty()) {
                (product_details_characteristics.adapter as CharacteristicAdapter).setItems(characteristic)
                (product_details_characteristics.adapter as CharacteristicAdapter).differ.dispatchUpdates()
            }
        }
        // This replaces the infoSubtitle that initViews put in this view.
        product_details_information_sub_title.text = details.subtitle
    }

    private val choiceOfferRelay = PublishRelay.create<Unit>()

    override fun showOffer(offer: Offer?) {
        // An offer with no URL does nothing and emits nothing. Otherwise the relay emits before
        // the ACTION_VIEW intent is started.
        offer?.url?.let {url ->
            choiceOfferRelay.accept(Unit)
            withView {
                context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
            }
        }

    }

    override fun backClicks(): Observable<Unit> = choiceOfferRelay

    override fun buyClicks(): Observable<Unit> =
        products_toolbar.navigationClicks()

    /**
     * The cast needs the OffersAdapter that initViews installed.
     */
    override fun offerClicks(): Observable<Offer> =
        ExecutorUtils.a((product_details_offers.adapter as OffersAdapter).clicks)

}
