/*
 * Conductor controller that shows a paged product list, optionally titled by a category, inside
 * its own Toothpick screen scope. onViewCreated reads translations and the language from that
 * scope, builds the list helper and starts it. The presenter is also built from that scope, and it
 * consumes three intent streams: toolbar navigation clicks, page requests and throttled adapter
 * events. Each ViewState goes to render, which passes it with the previous state to a
 * ViewStateDiffDispatcher built around this controller, which in turn drives the render methods
 * below.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.product_favorite_controller_list.*
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.ProductFilterModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.controller.showShortError
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.marketplace.R
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductsListHelper
import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope
import toothpick.config.Module

class ProductsFavoriteController : ScopedMviController<ProductsFavoriteScreen.ViewState, ProductsFavoriteScreen.View,
        ProductsFavoritePresenter>(), ProductsFavoriteScreen.View, ProductsFavoriteScreen.ViewRenderer {

    /**
     * Assigned only in onViewCreated; the paging, adapter-event and render methods all read it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var productsListHelper: ProductsListHelper

    override fun onViewCreated(rootView: View) {
        val preferencesModel = screenScope.getInstance(AppPreferencesModel::class.java)
        val language = preferencesModel.languageCode()
        val translate = screenScope.getInstance(TranslateModel::class.java)
        // The translated empty-list text replaces the layout's text only when it is non-empty.
        if (translate.empty_result_error().isNotEmpty()) {
            products_favorite_empty_result.text = translate.empty_result_error()
        }
        productsListHelper = ProductsListHelper.create(
            recyclerView = products_favorite_results,
            isEnabled = false,
            resourceReader = screenScope.getInstance(ResourceReader::class.java),
            pagingLoadingStrategy = AutoStartLoadingStrategy,
            languageCode = language
        )
        // RETAIN_DETACH keeps the view, and with it the loaded list, while the controller is
        // detached.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        val category = key<ProductsFavoriteScreenKey>().category
        // The title changes only for a category with a non-empty name; a null category or name
        // leaves the layout's title.
        if (category != null) {
            val name = category.name
            if (name != null && name.isNotEmpty()) {
                products_favorite_title.text = category.name
            }
        }
        // Started last, after the helper is configured and the title is set.
        productsListHelper.start()
    }

    /**
     * The screen uses this layout, with no extra bindings or modules and a null scope name, and
     * names the presenter class.
     */
    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val layoutRes = R.layout.product_favorite_controller_list

            override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings

            override val modules: List<Module> = emptyList()

            override val presenterClass: Class<ProductsFavoritePresenter> = ProductsFavoritePresenter::class.java

            override val scopeName: String? = null
        }
    }

    override fun observeToolbarNavigation(): Observable<Unit> {
        return products_favorite_toolbar.navigationClicks()
    }

    override fun observePagingRequests(): Observable<PagingAdapter.Page> {
        return productsListHelper.getPageEvents()
    }

    override fun adapterEvents(): Observable<ProductAdapterEvent> {
        // throttleFirst keeps the first event of each window, so rapid repeat taps reach the
        // presenter once.
        return productsListHelper.getAdapterEvents().throttleFirst()
    }


    /**
     * A null state does nothing. On error the message is shown and the empty label and loader are
     * hidden. While loading, the list is shown with the loader. Any other state leaves the view
     * unchanged.
     */
    override fun renderProductsState(products: LceStateGeneric<Unit, String>?) {
        if (products != null) {
            products.apply {
                when {
                    isError -> {
                        showShortError(error())
                        products_favorite_empty_result.visibility = View.GONE
                        productsListHelper.hideLoader()
                    }
                    isLoading -> {
                        products_favorite_results.visibility = View.VISIBLE
                        products_favorite_empty_result.visibility = View.GONE
                        productsListHelper.showLoader()
                    }
                }
            }
        }
    }

    /**
     * Deliberately empty; favorite changes are drawn through renderFavoriteState.
     */
    override fun renderChangeFavorite(product: Product?) {

    }

    /**
     * Each non-null list is appended as another page. Visibility follows all data loaded so far:
     * if the first page comes back empty, the list is hidden and the empty label shown; once any
     * page has items, the reverse holds.
     */
    override fun renderProducts(products: List<Product>?) {
        if (products != null) {
            productsListHelper.addPage(products)
            products_favorite_results.visibility = if (!productsListHelper.hasNoLoadedData()) View.VISIBLE else View.GONE
            products_favorite_empty_result.visibility = if (!productsListHelper.hasNoLoadedData()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Converts the favorite state to a Boolean state for one row. Content uses the new isFavorite
     * from the result. Error shows the message and falls back to the product's own isFavorite
     * flag. Loading shows a spinner state. Any other state throws IndexOutOfBoundsException. The
     * product id and the isFavorite used must be non-null.
     */
    override fun renderFavoriteState(state: UiFavoriteState?) {
        if (state != null) {
            if (state.state.isError) showShortError(state.state.error())
            val productState: LceStateGeneric<Boolean, Throwable> = when {
                state.state.isContent -> LceStateGeneric.content(state.state.content!!.isFavorite!!)
                state.state.isError -> LceStateGeneric.content(state.product.isFavorite!!)
                state.state.isLoading -> LceStateGeneric.loading(null)
                else -> {
                    throw IndexOutOfBoundsException()
                }
            }
            productsListHelper.updateFavoriteState(state.product.id!!, productState)
        }
    }

    /**
     * The previous state is passed along so the dispatcher can compare the two states.
     */
    override fun render(viewState: ProductsFavoriteScreen.ViewState) {
        dispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Built during construction from this, before the object is fully initialized, hence the
     * suppression.
     */
    @Suppress("LeakingThis")
    val dispatcher = ViewStateDiffDispatcher(this)

    /**
     * Every dependency comes from screenScope; the router is cast to Router<SwitipsRoute,
     * RouteContext> without a check. The key's category may be null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ProductsFavoritePresenter {
        val key = key<ProductsFavoriteScreenKey>()
        val scope = screenScope
        val model = screenScope.getInstance(MarketModel::class.java)
        val filter = screenScope.getInstance(ProductFilterModel::class.java)
        val router = screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
        val reader = screenScope.getInstance(ResourceReader::class.java)
        val translateModel = screenScope.getInstance(TranslateModel::class.java)
        val schedulers = screenScope.getInstance(AppSchedulers::class.java)
        return ProductsFavoritePresenter(key.category, scope, model,filter, router, reader, translateModel, schedulers)
    }
}
