/*
 * Shows a paged product list for one market category and turns its toolbar, sort sheet and filter
 * sheet into intent streams for an MVI presenter. ProductsController builds ProductsPresenter from
 * the screen scope and exposes clicks, switch toggles and debounced price text as Observables. It
 * takes view states back through render, which passes them to a ViewStateDiffDispatcher that holds
 * this controller as its renderer. Views are looked up through getChildView, which caches them per
 * id until clearViewState. onViewCreated must run first, because it sets up the lateinit
 * bottom-sheet behaviours and productsListHelper that the intent and render methods read.
 */
package ru.ralvodex.switips.ui.marketplace.products

import android.util.SparseArray
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.Unit
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.controller.showSnack
import ru.ralvodex.switips.ui.core.formatters.formatDecimalWithCurrency
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.views.FilterRadioButton
import ru.ralvodex.switips.ui.core.views.LoadingButton
import ru.ralvodex.switips.ui.core.views.MoneyEditText
import ru.ralvodex.switips.ui.marketplace.R
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductsListHelper
import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.ProductFilterModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope
import toothpick.config.Module

/**
 * The controller is both the MVI view that supplies intents and the renderer that applies parts of
 * ProductsScreen.ViewState to the layout.
 */
class ProductsController :
    ScopedMviController<ProductsScreen.ViewState, ProductsScreen.View, ProductsPresenter>(),
    ProductsScreen.View, ProductsScreen.ViewRenderer {
    /**
     * Receives this controller as its renderer; render gives it both the new state and
     * previousViewState.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * callback after close event of [mBottomSheetBehaviorSort] and [mBottomSheetBehaviorFilter]
     */
    private val bottomSheetSortHidedRelay: PublishRelay<Unit> = PublishRelay.create()
    /**
     * A PublishRelay never completes or errors, so repeated hides keep flowing to one subscriber;
     * an emission made while nobody is subscribed is dropped.
     */
    private val bottomSheetFilterHidedRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Both behaviours are lateinit and are assigned only in onViewCreated; renderSortSheet or
     * renderFilterSheet called earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var mBottomSheetBehaviorSort: BottomSheetBehavior<View>
    private lateinit var mBottomSheetBehaviorFilter: BottomSheetBehavior<View>
    /**
     * Owns the RecyclerView's paging and adapter, and supplies pageRequests and
     * productAdapterEvents; it is rebuilt each time onViewCreated runs.
     */
    private lateinit var productsListHelper: ProductsListHelper

    /**
     * Applies translated strings, creates the list helper, wires both bottom sheets, sets the
     * apply-button labels and title, and ends by resetting the list so paging starts empty.
     */
    override fun onViewCreated(rootView: View) {
        val locale = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()
        val translate = screenScope.getInstance(TranslateModel::class.java)

        // перевод
        if (translate.empty_result_error().isNotEmpty()) {
            getChildView(R.id.products_empty_result)
                .cast<TextView>()
                .text = translate.empty_result_error()
        }
        if (translate.sort().isNotEmpty()) {
            getChildView(R.id.bottom_sheet_sort_title)
                .cast<TextView>()
                .text = translate.sort()
        }
        if (translate.by_popularity().isNotEmpty()) {
            getChildView(R.id.sort_by_popularity)
                .cast<FilterRadioButton>().text = translate.by_popularity()
        }
        if (translate.by_price_ascending().isNotEmpty()) {
            getChildView(R.id.sort_by_price_ascending)
                .cast<FilterRadioButton>().text = translate.by_price_ascending()
        }
        if (translate.by_price_descending().isNotEmpty()) {
            getChildView(R.id.sort_by_price_descending)
                .cast<FilterRadioButton>().text = translate.by_price_descending()
        }
        if (translate.by_cashback_2().isNotEmpty()) {
            getChildView(R.id.sort_by_cashback)
                .cast<FilterRadioButton>().text = translate.by_cashback_2()
        }
        if (translate.filter_clear().isNotEmpty()) {
            getChildView(R.id.bottom_sheet_clear_sort_button)
                .cast<TextView>().text = translate.filter_clear()
        }
        if (translate.filter().isNotEmpty()) {
            getChildView(R.id.bottom_sheet_filter_title)
                .cast<TextView>().text = translate.filter()
        }
        if (translate.reset().isNotEmpty()) {
            getChildView(R.id.bottom_sheet_clear_filter_button)
                .cast<TextView>().text = translate.reset()
        }
        if (translate.price_1().isNotEmpty()) {
            getChildView(R.id.product_filter_price)
                .cast<TextView>().text = translate.price_1()
        }
        if (translate.up_to().isNotEmpty()) {
            getChildView(R.id.edit_text_price_up_to)
                .cast<EditText>().hint = translate.up_to()
        }
        if (translate.from().isNotEmpty()) {
            getChildView(R.id.edit_text_price_from)
                .cast<EditText>().hint = translate.from()
        }
        if (translate.only_eco().isNotEmpty()) {
            getChildView(R.id.filter_product_only_eco)
                .cast<CompoundButton>().text = translate.only_eco()
        }
        if (translate.only_sale().isNotEmpty()) {
            getChildView(R.id.filter_product_only_sale)
                .cast<CompoundButton>().text = translate.only_sale()
        }
        if (translate.only_with_image().isNotEmpty()) {
            getChildView(R.id.filter_product_only_withImage)
                .cast<CompoundButton>().text = translate.only_with_image()
        }

        // The list starts with isEnabled = false and uses AutoStartLoadingStrategy; the language
        // code read above is passed in for formatting.
        productsListHelper = ProductsListHelper.create(
            getChildView(R.id.products_results).cast(),
            isEnabled = false,
            resourceReader = screenScope.getInstance(ResourceReader::class.java),
            pagingLoadingStrategy = AutoStartLoadingStrategy,
            languageCode = locale
        )

        // RETAIN_DETACH keeps this view after the controller detaches, so the cached child views
        // and sheet behaviours stay valid when it reattaches.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        val bottomSheetSort = getChildView(R.id.bottom_sheet_sort).cast<ConstraintLayout>()
        mBottomSheetBehaviorSort = BottomSheetBehavior.from(bottomSheetSort)
        // A swipe or a programmatic switch to STATE_HIDDEN both land here, so sortSheetHides emits
        // whichever way the sheet was closed.
        val sortCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetSortHidedRelay.accept(Unit)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // NO OP
            }
        }
        mBottomSheetBehaviorSort.addBottomSheetCallback(sortCallback)

        val bottomSheetFilter = getChildView(R.id.bottom_sheet_filter).cast<ConstraintLayout>()
        mBottomSheetBehaviorFilter = BottomSheetBehavior.from(bottomSheetFilter)
        // Mirrors the sort callback for the filter sheet, feeding filterSheetHides.
        val filterCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetFilterHidedRelay.accept(Unit)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // NO OP
            }
        }
        mBottomSheetBehaviorFilter.addBottomSheetCallback(filterCallback)

        // Falls back to the app string resource when there is no translation; resources!! throws
        // if the controller has no attached context at this point.
        val apply = if (translate.apply().isNotEmpty()) {
            translate.apply()
        } else {
            resources!!.getString(R.string.apply)
        }
        getChildView(R.id.product_sort_apply).cast<LoadingButton>().setText(apply)
        getChildView(R.id.product_filter_apply).cast<LoadingButton>().setText(apply)

        // The screen title is replaced only for a category whose name is non-null and non-empty;
        // otherwise the layout title stays.
        key<ProductsScreenKey>().category?.let { category ->
            if (category.name.orEmpty().isNotEmpty()) {
                getChildView(R.id.products_title).cast<TextView>().text = category.name
            }
        }

        // Users for whom isUserUSA is true never see the eco switch, though ecoToggles still
        // subscribes to it.
        if (screenScope.getInstance(AppPreferencesModel::class.java).isUserUSA()) {
            getChildView(R.id.filter_product_only_eco).cast<CompoundButton>().visibility = View.GONE
        }

        // Clears any pages kept in the helper before the presenter renders the first results.
        productsListHelper.reset()
    }

    /**
     * Inflates product_list_controller and keeps view state across recreation; it supplies no
     * scope name, no extra modules and no extra bindings, so every dependency comes from the
     * enclosing screen scope.
     */
    override fun createScopedConfig(): Config {
        return object : Config {
            override val layoutRes: Int
                @LayoutRes get() = R.layout.product_list_controller

            override val presenterClass: Class<out MviPresenter<*, *>>
                get() = ProductsPresenter::class.java

            override val shouldRetainViewState: Boolean
                get() = true

            override val scopeName: String?
                get() = null

            override val modules: List<Module>
                get() = emptyList()

            override val additionalBindings: ToothpickModuleBindings
                get() = ToothpickEmptyModuleBindings
        }
    }

    /**
     * The Router fetched from the scope is cast, without a check, to the Switips route types; a
     * router with other type arguments fails only when the presenter uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): ProductsPresenter {
        // Each presenter dependency is resolved from the same screenScope, and the category comes
        // from the screen key, which may be null.
        val root = screenScope
        // The screen key must be a ProductsScreenKey, or this cast throws ClassCastException.
        val scrnKey = key<ProductsScreenKey>()
        return ProductsPresenter(
            category = scrnKey.category,
            scope = root,
            marketModel = screenScope.getInstance(MarketModel::class.java),
            productFilterModel = screenScope.getInstance(ProductFilterModel::class.java),
            router = screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            resourceReader = screenScope.getInstance(ResourceReader::class.java),
            translateModel = screenScope.getInstance(TranslateModel::class.java),
            schedulers = screenScope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * Any click on the toolbar counts as a back intent, with no throttling.
     */
    override fun backClicks(): Observable<Unit> {
        return getChildView(R.id.products_toolbar)
            .cast<Toolbar>()
            .clicks()
    }

    /**
     * Page requests come from the paging adapter inside productsListHelper, so they depend on it
     * being created in onViewCreated.
     */
    override fun pageRequests(): Observable<PagingAdapter.Page> {
        return productsListHelper.getPageEvents()
    }

    /**
     * Emits once each time the sort sheet reaches STATE_HIDDEN, whether a user swipe or
     * renderSortSheet(false) hid it.
     */
    override fun sortSheetHides(): Observable<Unit> {
        return bottomSheetSortHidedRelay
    }

    /**
     * Each source is throttled on its own before the merge, so a tap on the background and a tap
     * on the close icon in quick succession can both emit.
     */
    override fun closeFilterClicks(): Observable<Unit> {
        // hide sheet by click on transparent background or close button
        return Observable.merge(
            getChildView(R.id.product_transparency_bg2)
                .cast<FrameLayout>()
                .clicks()
                .throttleFirst(),
            getChildView(R.id.bottom_sheet_close_filter)
                .cast<ImageView>().clicks().throttleFirst()
        )
    }

    override fun filterClicks(): Observable<Unit> {
        return getChildView(R.id.products_filter).cast<ImageView>().clicks()
    }

    override fun searchClicks(): Observable<Unit> {
        return getChildView(R.id.products_search).cast<ImageView>().clicks()
    }

    /**
     * A null list is ignored; otherwise the page is appended, and the list or the empty-result
     * text is shown depending on whether the helper holds any loaded data after the append.
     */
    override fun renderProducts(products: List<Product>?) {
        if (products != null) {
            productsListHelper.addPage(products)
            getChildView(R.id.products_results)
                .cast<RecyclerView>()
                .visibility = if (productsListHelper.hasNoLoadedData()) View.GONE else View.VISIBLE
            getChildView(R.id.products_empty_result)
                .cast<TextView>()
                .visibility = if (productsListHelper.hasNoLoadedData()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Throttled so that rapid repeated taps on list items send only the first event in each
     * window.
     */
    override fun productAdapterEvents(): Observable<ProductAdapterEvent> {
        return productsListHelper.getAdapterEvents().throttleFirst()
    }

    override fun resetFilterClicks(): Observable<Unit> {
        return getChildView(R.id.bottom_sheet_clear_filter_button)
            .cast<TextView>()
            .clicks()
    }

    override fun filterSheetHides(): Observable<Unit> {
        return bottomSheetFilterHidedRelay
    }

    /**
     * Reads the radio group only when the apply button is clicked, so changing the selection alone
     * sends nothing.
     */
    override fun orderSelections(): Observable<ProductFilter.Order> {
        return getChildView(R.id.product_sort_apply)
            .cast<LoadingButton>().clicks()
            .map {
                val radioButtonId = getChildView(R.id.filter_order)
                    .cast<RadioGroup>().checkedRadioButtonId
                // Maps the checked button to an order; no selection (RadioGroup returns -1) or an
                // unknown id falls back to BY_POPULARITY.
                when (radioButtonId) {
                    R.id.sort_by_price_ascending -> ProductFilter.Order.BY_PRICE_ASCENDING
                    R.id.sort_by_price_descending -> ProductFilter.Order.BY_PRICE_DESCENDING
                    R.id.sort_by_popularity -> ProductFilter.Order.BY_POPULARITY
                    R.id.sort_by_cashback -> ProductFilter.Order.BY_CASHBACK
                    R.id.sort_sale -> ProductFilter.Order.SALE
                    R.id.sort_search_frequency -> ProductFilter.Order.SEARCH_FREQUENCY
                    R.id.sort_click_frequency -> ProductFilter.Order.CLICK_FREQUENCY
                    else -> ProductFilter.Order.BY_POPULARITY
                }
            }
    }

    /**
     * Sets the filter apply button label from a product count; a null count changes nothing.
     */
    override fun renderCountProducts(count: Int?) {
        count?.let {
            val translate = screenScope.getInstance(TranslateModel::class.java)
            val show_zero_products = if (translate.show_zero_products().isNotEmpty()) {
                translate.show_zero_products()
            } else {
                resources!!.getString(R.string.show_zero_products)
            }
            val res = activity?.resources
            // Example: 0 shows the zero-products text, while 7 asks the filter_show_n_products
            // plurals for quantity 7 with 7 as its format argument; if activity is null the label
            // becomes an empty string.
            if (count == 0) {
                getChildView(R.id.product_filter_apply)
                    .cast<LoadingButton>().setText(show_zero_products)
            } else {
                res?.getQuantityString(R.plurals.filter_show_n_products, it, it)
                    .orEmpty().let {
                        getChildView(R.id.product_filter_apply)
                            .cast<LoadingButton>().setText(it)
                    }
            }
        }
    }

    /**
     * Same merging of background and close-icon taps as closeFilterClicks, but for the sort
     * sheet's own background and close icon.
     */
    override fun closeSortClicks(): Observable<Unit> {
        // hide sheet by click on transparent background or close button
        return Observable.merge(
            getChildView(R.id.product_transparency_bg)
                .cast<FrameLayout>()
                .clicks()
                .throttleFirst(),
            getChildView(R.id.bottom_sheet_close_sort)
                .cast<ImageView>()
                .clicks()
                .throttleFirst()
        )
    }

    override fun resetSortClicks(): Observable<Unit> {
        return getChildView(R.id.bottom_sheet_clear_sort_button)
            .cast<TextView>()
            .clicks()
    }

    override fun sortClicks(): Observable<Unit> {
        return getChildView(R.id.products_sort).cast<ImageView>().clicks()
    }

    /**
     * textChanges also emits the current text on subscription; the 250 ms debounce keeps only the
     * last value of a typing burst, and "12,5" becomes "12.5" before repeats are dropped.
     */
    override fun maxSumChanges(): Observable<String> {
        return getChildView(R.id.edit_text_price_up_to)
            .cast<MoneyEditText>().textChanges()
            .debounce(250L, TimeUnit.MILLISECONDS)
            .map { it.toString().replace(",", ".") }
            .map { it }
            .distinctUntilChanged()
    }

    /**
     * checkedChanges emits the current checked state on subscription, then every later change,
     * including those made by renderFilter.
     */
    override fun ecoToggles(): Observable<Boolean> {
        return getChildView(R.id.filter_product_only_eco)
            .cast<SwitchCompat>().checkedChanges()
    }

    /**
     * Same pipeline as maxSumChanges: 250 ms debounce on the computation scheduler, comma turned
     * into a dot, consecutive equal strings dropped.
     */
    override fun minSumChanges(): Observable<String> {
        return getChildView(R.id.edit_text_price_from)
            .cast<MoneyEditText>().textChanges()
            .debounce(250L, TimeUnit.MILLISECONDS)
            .map { it.toString().replace(",", ".") }
            .map { it }
            .distinctUntilChanged()
    }

    /**
     * Every state goes to the dispatcher; none of the render methods below is called from this
     * class itself.
     */
    override fun render(viewState: ProductsScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Throttled, unlike the sort apply button, so a double tap sends one apply intent.
     */
    override fun applyFilterClicks(): Observable<Unit> {
        return getChildView(R.id.product_filter_apply)
            .cast<LoadingButton>().clicks().throttleFirst()
    }

    override fun saleToggles(): Observable<Boolean> {
        return getChildView(R.id.filter_product_only_sale)
            .cast<SwitchCompat>().checkedChanges()
    }

    override fun imageToggles(): Observable<Boolean> {
        return getChildView(R.id.filter_product_only_withImage)
            .cast<SwitchCompat>().checkedChanges()
    }

    override fun favoriteClicks(): Observable<Unit> {
        return getChildView(R.id.products_favorite).cast<ImageView>().clicks()
    }

    /**
     * Null is ignored and a content state changes nothing here; an error shows a snack, hides the
     * empty-result text and shows the list error, while loading shows the list with a loader.
     */
    override fun renderProductsState(it: LceStateGeneric<Unit, String>?) {
        it ?: return
        if (it.isError) {
            showSnack(it.error())
            getChildView(R.id.products_empty_result)
                .cast<TextView>().visibility = View.GONE
            productsListHelper.showError()
        } else if (it.isLoading) {
            getChildView(R.id.products_results)
                .cast<RecyclerView>().visibility = View.VISIBLE
            getChildView(R.id.products_empty_result)
                .cast<TextView>().visibility = View.GONE
            productsListHelper.showLoader()
        }
    }

    /**
     * The apply button shows the count request's state itself; an error also shows a snack.
     */
    override fun renderProductsCountState(it: LceStateGeneric<Unit, String>?) {
        it ?: return
        getChildView(R.id.product_filter_apply).cast<LoadingButton>().applyState(it)
        if (it.isError) {
            showSnack(it.error())
        }
    }

    override fun renderChangeFavorite(it: Product?) {
    }

    /**
     * Shows a snack on error, then sets the product's favorite cell state; the product id must be
     * non-null or the !! throws.
     */
    override fun renderFavoriteState(it: UiFavoriteState?) {
        it ?: return
        when {
            it.state.isError -> showSnack(it.state.error())
        }
        // Content takes the server's new flag, an error restores the product's own isFavorite
        // flag, and loading shows a spinner; a state that is none of these three throws.
        productsListHelper.updateFavoriteState(it.product.id!!, when {
            it.state.isContent -> LceStateGeneric
                .content(it.state.content!!.isFavorite!!)
            it.state.isError -> LceStateGeneric
                .content(it.product.isFavorite!!)
            it.state.isLoading -> LceStateGeneric
                .loading(null)
            else -> throw IndexOutOfBoundsException()
        })
    }

    /**
     * A null show is treated like false and hides the sheet.
     */
    override fun renderSortSheet(show: Boolean?) {
        when (show) {
            true -> {
                // The dim background becomes VISIBLE before its 300 ms fade in starts, so the fade
                // can be seen.
                mBottomSheetBehaviorSort.state = BottomSheetBehavior.STATE_EXPANDED
                getChildView(R.id.product_transparency_bg)
                    .cast<FrameLayout>().animate().alpha(1f).setDuration(300).withStartAction {
                        getChildView(R.id.product_transparency_bg)
                            .cast<FrameLayout>().visibility = View.VISIBLE
                    }
            }
            else -> {
                // Hiding the sheet also fires the sort callback, and the background is set to GONE
                // only after its 300 ms fade out ends, so it stops taking taps.
                mBottomSheetBehaviorSort.state = BottomSheetBehavior.STATE_HIDDEN
                getChildView(R.id.product_transparency_bg)
                    .cast<FrameLayout>().animate().alpha(0f).setDuration(300).withEndAction {
                        getChildView(R.id.product_transparency_bg)
                            .cast<FrameLayout>().visibility = View.GONE
                    }
            }
        }
    }

    /**
     * Same show and hide sequence as renderSortSheet, applied to the filter sheet and its own
     * background.
     */
    override fun renderFilterSheet(show: Boolean?) {
        when (show) {
            true -> {
                mBottomSheetBehaviorFilter.state = BottomSheetBehavior.STATE_EXPANDED
                getChildView(R.id.product_transparency_bg2)
                    .cast<FrameLayout>().animate().alpha(1f).setDuration(300).withStartAction {
                        getChildView(R.id.product_transparency_bg2)
                            .cast<FrameLayout>().visibility = View.VISIBLE
                    }
            }
            else -> {
                mBottomSheetBehaviorFilter.state = BottomSheetBehavior.STATE_HIDDEN
                getChildView(R.id.product_transparency_bg2)
                    .cast<FrameLayout>().animate().alpha(0f).setDuration(300).withEndAction {
                        getChildView(R.id.product_transparency_bg2)
                            .cast<FrameLayout>().visibility = View.GONE
                    }
            }
        }
    }

    /**
     * Writes a whole filter into the sheet controls and clears the list; a null filter changes
     * nothing.
     */
    override fun renderFilter(filter: ProductFilter?) {
        val locale = screenScope.getInstance(AppPreferencesModel::class.java).languageCode()
        filter?.let {
            // The list is reset first, so pages from the previous filter are not mixed with
            // results for this one.
            productsListHelper.reset()

            when (it.order) {
                ProductFilter.Order.BY_POPULARITY -> getChildView(R.id.sort_by_popularity)
                    .cast<FilterRadioButton>().isChecked = true
                ProductFilter.Order.BY_PRICE_ASCENDING -> getChildView(R.id.sort_by_price_ascending)
                    .cast<FilterRadioButton>().isChecked = true
                ProductFilter.Order.BY_PRICE_DESCENDING -> getChildView(R.id.sort_by_price_descending)
                    .cast<FilterRadioButton>().isChecked = true
                ProductFilter.Order.BY_CASHBACK -> getChildView(R.id.sort_by_cashback)
                    .cast<FilterRadioButton>().isChecked = true
                ProductFilter.Order.SALE -> getChildView(R.id.sort_sale)
                    .cast<FilterRadioButton>().isChecked = true
                ProductFilter.Order.SEARCH_FREQUENCY -> getChildView(R.id.sort_search_frequency)
                    .cast<FilterRadioButton>().isChecked = true
                ProductFilter.Order.CLICK_FREQUENCY -> getChildView(R.id.sort_click_frequency)
                    .cast<FilterRadioButton>().isChecked = true
                // NO_ORDER leaves no button checked, which orderSelections would then read as
                // BY_POPULARITY.
                ProductFilter.Order.NO_ORDER -> getChildView(R.id.filter_order)
                    .cast<RadioGroup>().clearCheck()
            }
            // Each price field is cleared before a value is written, so a null sum leaves it empty
            // rather than keeping the old text; the write passes back through minSumChanges or
            // maxSumChanges after the debounce.
            val from = getChildView(R.id.edit_text_price_from)
            val fromText = (from as MoneyEditText)
            fromText.setText("")
            it.minSum?.let {
                // The raw value's toString is what is put into the field.
                formatDecimalWithCurrency(it, "USD", locale, true)
                fromText.setText(it.toString())
            }
            val to = getChildView(R.id.edit_text_price_up_to)
            val toText = (to as MoneyEditText)
            toText.setText("")
            it.maxSum?.let {
                formatDecimalWithCurrency(it, "USD", locale, true)
                toText.setText(it.toString())
            }
            // Each switch is set to false and then to the filter's value when it is non-null, so a
            // null flag shows as off; both writes can be seen by the matching toggle stream.
            val only_eco = getChildView(R.id.filter_product_only_eco)
            (only_eco as SwitchCompat).isChecked = false
            it.onlyEco?.let {
                (getChildView(R.id.filter_product_only_eco) as SwitchCompat)
                    .isChecked = it
            }
            val only_sale = getChildView(R.id.filter_product_only_sale)
            (only_sale as SwitchCompat).isChecked = false
            it.onlySale?.let {
                (getChildView(R.id.filter_product_only_sale) as SwitchCompat)
                    .isChecked = it
            }
            val withImage = getChildView(R.id.filter_product_only_withImage)
            (withImage as SwitchCompat).isChecked = false
            it.onlyWithImage?.let {
                (getChildView(R.id.filter_product_only_withImage) as SwitchCompat)
                    .isChecked = it
            }
        }
    }

    /**
     * Looks up a view by id under containerView and caches it, returning null when no container is
     * attached.
     */
    fun getChildView(@IdRes id: Int): View? {
        if (viewCache == null) {
            viewCache = SparseArray()
        }
        var child = viewCache?.get(id)
        // A miss stores whatever findViewById returned, null included, so a missing id is looked
        // up again on the next call.
        if (child == null) {
            val root = containerView ?: return null
            child = root.findViewById(id)
            viewCache?.put(id, child)
        }
        return child
    }

    /**
     * Clears the cache together with the view state so later lookups search the current container
     * again.
     */
    override fun clearViewState() {
        super.clearViewState()
        viewCache?.clear()
    }

    /**
     * Created lazily on the first getChildView call.
     */
    private var viewCache: SparseArray<View>? = null
}

/**
 * Casts a possibly null view to the requested type; a null view or a view of another type throws
 * at the call site.
 */
private inline fun <reified T : View> View?.cast(): T = this as T
