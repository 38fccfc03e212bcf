/*
 * A Conductor screen for product search results, built on a scoped Mosby MVI base: it takes its
 * collaborators from its Toothpick scope, builds ProductsSearchPresenter for the category in its
 * ProductsSearchScreenKey, and turns the search field, toolbar, clear icon and list helper into
 * RxJava Observables of user actions. Each new view state goes to ViewStateDiffDispatcher together
 * with the previous state, and the render methods update the shared ProductsListHelper and views.
 * onViewCreated must run first, because it assigns the lateinit helper that the intent and render
 * methods read. Views are found once and cached by id until clearViewState empties the cache.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.controller.showError
import ru.ralvodex.switips.ui.core.paging.NoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.marketplace.R
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapter
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductsListHelper
import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState
import toothpick.Scope
import toothpick.config.Module

/**
 * The controller is its own MVI View and its own ViewRenderer, so the dispatcher built from this
 * instance calls back into the render methods below.
 */
class ProductsSearchController :
    ScopedMviController<ProductsSearchScreen.ViewState, ProductsSearchScreen.View, ProductsSearchPresenter>(),
    ProductsSearchScreen.View,
    ProductsSearchScreen.ViewRenderer {

    /**
     * This stays null until the first findCachedView call creates it.
     */
    private var viewCache: SparseArray<View>? = null
    /**
     * The dispatcher receives this while construction is still running, which is why the leak
     * warning is suppressed.
     */
    @Suppress("LeakingThis")
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException,
     * and that includes productChoices, pageRequests and every render method that touches the
     * list.
     */
    lateinit var productsSearchListHelper: ProductsListHelper

    init {
        PublishRelay.create<Any>()
    }

    override fun onViewCreated(rootView: View) {
        val lang = getScope().getInstance(AppPreferencesModel::class.java).languageCode()
        val translate = getScope().getInstance(TranslateModel::class.java)
        // A translation replaces the layout's hint only when it has at least one character;
        // otherwise the layout default stays.
        if (translate.search().length > 0) {
            findCachedView<EditText>(R.id.search_query).hint = translate.search()
        }
        if (translate.empty_result_error().length > 0) {
            // This sets the hint, not the text, so it shows only while the TextView has no text.
            findCachedView<TextView>(R.id.products_search_empty_result).hint =
                translate.empty_result_error()
        }
        // The helper takes over the products_search_results RecyclerView, and all later list work
        // (addPage, reset, loader and favorite updates) goes through it.
        productsSearchListHelper = ProductsListHelper.create(
            findCachedView(R.id.products_search_results),
            isEnabled = false,
            resourceReader = getScope().getInstance(ResourceReader::class.java),
            pagingLoadingStrategy = NoStartLoadingStrategy,
            languageCode = lang
        )
        // RETAIN_DETACH keeps the view alive across detach, so the views cached in viewCache stay
        // valid while detached.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        val key = key<ProductsSearchScreenKey>()
    }

    override fun createScopedConfig(): ScopedMviController.Config =
        object : ScopedMviController.Config {
            override val presenterClass: Class<out MviPresenter<*, *>>
                get() = ProductsSearchPresenter::class.java
            override val additionalBindings: ToothpickModuleBindings
                get() = ToothpickEmptyModuleBindings
            override val scopeName: String? = null
            override val shouldRetainViewState: Boolean = true
            override val layoutRes: Int = R.layout.product_search_controller_list
            override val modules: List<Module> = emptyList()
        }

    /**
     * The Router is looked up untyped, and its generic arguments cannot be checked at runtime
     * because of erasure, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ProductsSearchPresenter {
        val key = key<ProductsSearchScreenKey>()
        return ProductsSearchPresenter(
            key.category,
            getScope(),
            getScope().getInstance(MarketModel::class.java),
            getScope().getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            getScope().getInstance(ResourceReader::class.java),
            getScope().getInstance(TranslateModel::class.java),
            getScope().getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * This emits taps on the search_query_clear icon, while reloadClicks emits taps on the
     * toolbar's navigation icon.
     */
    override fun retryClicks(): Observable<Unit> =
        findCachedView<ImageView>(R.id.search_query_clear).clicks()

    override fun reloadClicks(): Observable<Unit> =
        findCachedView<Toolbar>(R.id.products_search_toolbar).navigationClicks()

    /**
     * Empty text is filtered out, so clearing the field emits nothing. For example, typing "ab"
     * and then deleting both characters emits "a", "ab" and "a" only.
     */
    override fun changeSearchQueryIntent(): Observable<String> =
        findCachedView<EditText>(R.id.search_query).textChanges()
            .filter { it.length > 0 }
            .map { it.toString() }

    override fun productChoices(): Observable<ProductAdapterEvent> =
        productsSearchListHelper.getAdapterEvents().throttleFirst()

    override fun pageRequests(): Observable<PagingAdapter.Page> =
        productsSearchListHelper.getPageEvents()

    /**
     * A null list leaves the screen untouched. Each non-null list is appended as a page, so
     * results build up until renderSearch resets the helper.
     */
    override fun renderProducts(productsSearch: List<Product>?) {
        productsSearch?.let {
            productsSearchListHelper.addPage(it)
            // Both views follow hasNoLoadedData. The results list shows only when something is
            // loaded, and the empty-result text shows otherwise.
            findCachedView<RecyclerView>(R.id.products_search_results).isVisible = !productsSearchListHelper.hasNoLoadedData()
            findCachedView<TextView>(R.id.products_search_empty_result).isVisible = productsSearchListHelper.hasNoLoadedData()
        }
    }

    /**
     * A non-null query clears the old results before new pages arrive, but only if the adapter
     * actually holds data.
     */
    override fun renderSearch(search: String?) {
        search?.let {
            // This throws if the list's adapter is not a ProductAdapter.
            val adapter = productsSearchListHelper.recyclerView.adapter as ProductAdapter
            if (!adapter.hasNoLoadedData()){
                productsSearchListHelper.reset()
            }
            // The let block ends with Unit so it yields a non-null value, which means the elvis
            // branch runs only when search itself is null.
            Unit
        } ?: run {
            findCachedView<EditText>(R.id.search_query).setText(R.string.empty)
            findCachedView<RecyclerView>(R.id.products_search_results).isVisible = false
        }
    }

    /**
     * Only the error and loading states change anything here. Content and any other state fall
     * through the when unchanged, and list visibility for content is set by renderProducts.
     */
    override fun renderProductsSearchState(
        productsSearchState: LceStateGeneric<Unit, String>?
    ) {
        productsSearchState?.also { state ->
            when {
                state.isError -> {
                    showError(this, state.error())
                    findCachedView<TextView>(R.id.products_search_empty_result).isVisible = false
                    productsSearchListHelper.hideLoader()
                }
                state.isLoading -> {
                    findCachedView<RecyclerView>(R.id.products_search_results).isVisible = true
                    findCachedView<TextView>(R.id.products_search_empty_result).isVisible = false
                    productsSearchListHelper.showLoader()
                }
            }
        }
    }

    override fun renderChangeFavorite(product: Product?) {
    }

    /**
     * This maps the favorite-change state to a Boolean LCE for the product's row. Content uses the
     * new isFavorite from the response, and an error falls back to the product's own isFavorite
     * after showing the message. For example, if a product with isFavorite false fails to change,
     * the row gets content(false).
     */
    override fun renderChangeFavoriteState(
        changeFavoriteState: UiFavoriteState?
    ) {
        changeFavoriteState?.also { state ->
            if (state.changeState.isError) {
                showError(this, state.changeState.error())
            }
            val result: LceStateGeneric<Boolean, Throwable> = when {
                // The !! calls throw NullPointerException if the content or either isFavorite flag
                // is null.
                state.changeState.isContent -> LceStateGeneric.content(state.changeState.content!!.isFavorite!!)
                state.changeState.isError -> LceStateGeneric.content(state.product.isFavorite!!)
                state.changeState.isLoading ->
                    LceStateGeneric.loading(null)
                else -> throw IndexOutOfBoundsException()
            }
            // The update is keyed by product id, so a null id throws here.
            productsSearchListHelper.updateFavoriteState(state.product.id!!, result)
        }
    }

    override fun render(viewState: ProductsSearchScreen.ViewState) {
        // previousViewState comes from the base controller, so the dispatcher gets both the old
        // and the new state.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        val activity = activity
        // The keyboard is hidden only while an activity is still attached.
        if (activity != null) hideKeyboard(activity)
    }

    override fun clearViewState() {
        super.clearViewState()
        // Dropping the cached views makes the next lookups query the current root view again.
        viewCache?.clear()
    }

    // Looks views up in the controller's root view once and caches them by id
    private fun <T : View> findCachedView(id: Int): T {
        var views = viewCache
        if (views == null) {
            views = SparseArray()
            viewCache = views
        }
        var view: View? = views[id]
        if (view == null) {
            // If containerView is null, nothing is cached, so a later call tries the lookup again.
            val rootView = containerView
            if (rootView != null) {
                view = rootView.findViewById(id)
                // A null result from findViewById is stored as null, which reads back as a miss
                // and is retried next time.
                views.put(id, view)
            }
        }
        // Nothing here checks that the view really is a T, so a wrong type argument only fails
        // where the caller uses the result.
        return view as T
    }
}
