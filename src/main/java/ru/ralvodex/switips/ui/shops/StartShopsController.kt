/*
 * Builds the shops screen from a child map controller, a paging list of partners in a view pager,
 * a bottom sheet filter panel, a categories panel and a search panel. The presenter is created
 * from the screen scope and subscribes to the intent methods here, which return click,
 * checked-change and relay streams. State comes back through render, which hands the new and
 * previous state to a ViewStateDiffDispatcher built on this renderer. onViewCreated must run
 * before any intent or render method that reads mapController or shopsPageListHelper, since both
 * are set there.
 */
package ru.ralvodex.switips.ui.shops

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.android.synthetic.main.start_shops_controller2.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.core.util.oncePerViewBind
import ru.ralvodex.base.ui.core.util.setTextColorFromAttribute
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.categories.di.DomainCategoriesModule
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.location.di.DomainLocationModule
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopsMapController
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopsMapScreenKey
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent
import ru.ralvodex.switips.ui.shops.partnerlist.page.ShopPagePagingAdapter
import ru.ralvodex.switips.ui.shops.partnerlist.page.ShopsPageListHelper

import toothpick.config.Module

/**
 * Serves as both the intent source (View) and the render target (ViewRenderer) for the same
 * presenter, so some render calls feed events straight back into intent streams.
 */
class StartShopsController :
    ScopedMviController<StartShopsScreen.ViewState, StartShopsScreen.View, StartShopsPresenter>(),
    StartShopsScreen.View,
    StartShopsScreen.ViewRenderer {

    /**
     * Built with this controller as its renderer; render passes it the new state together with
     * previousViewState.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Holds only the map controller's infoVisibility subscription and is disposed in onDestroy,
     * not onDestroyView, so it outlives view recreation.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved from screenScope, whose modules and settings come from createScopedConfig.
     */
    override fun createPresenter(): StartShopsPresenter = screenScope.getInstance(StartShopsPresenter::class.java)

    /**
     * Supplies the shops, categories and location domain modules, no scope name, no extra
     * bindings, and asks for view state to be retained.
     */
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val presenterClass: Class<StartShopsPresenter>
            get() = StartShopsPresenter::class.java
        override val modules: List<Module>
            get() = listOf(
                DomainShopsModule(),
                DomainCategoriesModule(),
                DomainLocationModule()
            )
        override val scopeName: String?
            get() = null
        override val layoutRes: Int
            get() = R.layout.start_shops_controller2
        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings
        override val shouldRetainViewState: Boolean
            get() = true
    }

    /**
     * PublishRelays keep no value, so a subscriber sees only emissions made after it subscribes;
     * these three are fed by renderClearedAdapterData, the bottom sheet callback and
     * renderNextPage.
     */
    private val adapterDataClearedRelay = PublishRelay.create<Unit>()
    private val bottomSheetHiddenRelay = PublishRelay.create<Unit>()
    private val hideShopListPageRelay = PublishRelay.create<Unit>()

    /**
     * Set in onViewCreated; mapShopClicks and renderClearedAdapterData read it and would throw if
     * called earlier.
     */
    lateinit var mapController: ShopsMapController
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Created in onViewCreated; pageRequests, partnerEvents and several render methods cast its
     * view pager adapter to ShopPagePagingAdapter.
     */
    lateinit var shopsPageListHelper: ShopsPageListHelper

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(rootView: View) {
        // RETAIN_DETACH keeps the view when the controller is detached.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)
        FirebaseLogger.logEvent("shop_list")
        initState()
        // The returned location client is not stored.
        LocationServices.getFusedLocationProviderClient(rootView.context)
        // The child router lives in start_shop_map_container; if it already has a root, the
        // existing map controller is taken from the back stack instead of pushing a second one.
        val router = getChildRouter(start_shop_map_container)
        if (!router.hasRootController()) {
            // The new map controller is given this screen's scope name, cast to String.
            mapController = ShopsMapScreenKey("by start").newController(screenScope.name as String) as ShopsMapController
            router.setRoot(RouterTransaction.with(mapController))
            // Subscribes with an empty onNext; the subscription stays in disposables until
            // onDestroy.
            disposables.add(mapController.infoVisibility().subscribeBy(onNext = { }))
        } else {
            mapController = router.backstack.first().controller() as ShopsMapController
        }
        // Runs on both branches, so a reused map controller is also told the page opened.
        mapController.onPageOpened()
        stub_shops_map_map.setFocusable(false)
        stub_shops_map_map.setClickable(false)
        (activity!! as ConfigChangesActivity).showProgress()

        // The light-theme preference is read once per view creation and chooses both the list
        // helper's styling and the filter indicator background.
        val resourceReader = screenScope.getInstance(ResourceReader::class.java)
        val isUseLightThemeEnabled = screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled()
        shopsPageListHelper = ShopsPageListHelper.create(isUseLightThemeEnabled, shops_map_pager_view_pager, resourceReader)
        // Only STATE_HIDDEN is handled. It emits on bottomSheetHiddenRelay, which
        // closeFilterClicks merges, so a swipe-away and a hide from renderShowFilter(false) both
        // reach the presenter as close intents.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(bottom_sheet).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            bottomSheetHiddenRelay.accept(Unit)
                        }
                    }
                }
            })
        }
        partner_filter_partner_button_indicator.run {
            if (isUseLightThemeEnabled) {
                setBackgroundResource(R.drawable.filter_indicator_light)
            } else {
                setBackgroundResource(R.drawable.filter_indicator_dark)
            }
        }
    }

    /**
     * Focuses the search field and hides the keyboard through it before the view is released.
     */
    override fun onDestroyView(view: View) {
        partner_search_edit_text.requestFocus()
        activity?.let {
            hideKeyboard(it, partner_search_edit_text)
        }
        super.onDestroyView(view)
    }

    private fun initState() {

    }

    /**
     * Rendering is delegated so the dispatcher can compare the new state with previousViewState.
     */
    override fun render(newState: StartShopsScreen.ViewState) = viewStateDiffDispatcher.dispatch(newState, previousViewState)

    override fun hideShopListRequests(): Observable<Unit> = hideShopListPageRelay

    override fun showClicks(): Observable<Unit> = filter_show.clicks().oncePerViewBind()

    override fun retryClicks(): Observable<Unit> = switplanet_icon_info.clicks().oncePerViewBind()

    /**
     * Each reset unchecks the three filter boxes, which emits on their checkedChanges streams for
     * any box that was checked, then hides the sheet, which can also emit on closeFilterClicks
     * through the sheet callback.
     */
    override fun resetClicks(): Observable<Unit> = Observable.merge(
        categories_panel.backClicks(),
        bottom_sheet_clear_button.clicks().oncePerViewBind()
    ).doOnNext {
        filter_vip.setChecked(false)
        filter_qr.setChecked(false)
        filter_co_brand.setChecked(false)
        renderShowFilter(false)
    }

    /**
     * The cast fails if the helper's pager holds any other adapter type.
     */
    override fun pageRequests(): Observable<PagingAdapter.Page> = (shopsPageListHelper.viewPager.adapter as ShopPagePagingAdapter).observeNextPageRequests()

    override fun adapterDataClears(): Observable<Unit> = adapterDataClearedRelay

    override fun searchClicks(): Observable<Unit> = partner_search_partner_button.clicks().oncePerViewBind()

    override fun switplanetClicks(): Observable<Unit> = filter_switplanet.clicks().oncePerViewBind()

    /**
     * The search text is cleared as each close click passes through.
     */
    override fun closeSearchClicks(): Observable<Unit> = partner_search_text_close
        .clicks()
        .oncePerViewBind()
        .doOnNext {
            partner_search_edit_text.setText("")
        }

    override fun vipChanges(): Observable<Boolean> = filter_vip.checkedChanges()

    override fun qrCodeChanges(): Observable<Boolean> = filter_qr.checkedChanges()

    // the layout has no gold switch
    override fun goldChanges(): Observable<Boolean> = Observable.never()

    override fun switipsCardChanges(): Observable<Boolean> = filter_co_brand.checkedChanges()

    override fun categorySelected(): Observable<Category> = categories_panel.categoryClicks()

    override fun subcategorySelected(): Observable<Pair<Category?, Subcategory>> = categories_panel.subcategoryClicks()

    /**
     * The keyboard is hidden on each send click. The text is read when the click is mapped, and an
     * empty field produces no emission, while text of only spaces still passes.
     */
    override fun searchQueryChanges(): Observable<String> = partner_search_text_send.clicks().doOnNext {
        activity?.let {
            hideKeyboard(it, partner_search_edit_text)
        }
    }.oncePerViewBind().map {
        partner_search_edit_text.text.toString()
    }.filter { text ->
        text != ""
    }

    override fun partnerEvents(): Observable<PartnerAdapterEvent> = (shopsPageListHelper.viewPager.adapter as ShopPagePagingAdapter).events

    override fun locationClicks(): Observable<Unit> = filter_location.clicks().oncePerViewBind()

    override fun categoryClicks(): Observable<Unit> = filter_category.clicks().oncePerViewBind()

    /**
     * Depends on mapController, so it must not be requested before onViewCreated.
     */
    override fun mapShopClicks(): Observable<MapShop> = mapController.shopInfoClicks()

    /**
     * A close button click and a hidden bottom sheet produce the same close intent.
     */
    override fun closeFilterClicks(): Observable<Unit> = Observable.merge(
        bottom_sheet_close.clicks().oncePerViewBind(),
        bottomSheetHiddenRelay.oncePerViewBind()
    )

    override fun filterClicks(): Observable<Unit> = partner_filter_partner_button.clicks().oncePerViewBind()

    override fun renderLightTheme(enabled: Boolean?) {

    }

    /**
     * Only a true value acts; null and false do nothing. The adapter restarts only when its first
     * item is not already loading, but the relay emits whenever cleared is true.
     */
    override fun renderClearedAdapterData(cleared: Boolean?) {
        if (cleared == true) {
            if ((shopsPageListHelper.viewPager.adapter as ShopPagePagingAdapter).isFirstItemLoading().not()) {
                (shopsPageListHelper.viewPager.adapter as ShopPagePagingAdapter).restart()
            }
            // fails early when the map controller has not been created
            mapController
            // This emits on adapterDataClears.
            adapterDataClearedRelay.accept(Unit)
        }
    }

    override fun renderShopFilter(checked: ShopsFilter?) {
        if (checked != null) {
            // When a value differs from the box's current state, each setChecked call also emits
            // on the checkedChanges streams returned by vipChanges, switipsCardChanges and
            // qrCodeChanges. A rendered filter therefore reaches the presenter again as an
            // intent.
            filter_vip.setChecked(checked.isVip)
            filter_co_brand.setChecked(checked.isSwitipsCard)
            filter_qr.setChecked(checked.isQrCode)
        }
    }

    /**
     * A null page is ignored; otherwise it is shown before the emptiness check below.
     */
    override fun renderNextPage(shops: List<PartnerWithPromoCount>?) {
        if (shops == null) return
        shopsPageListHelper.showPage(shops)
        // If the adapter still holds no data after the page is shown, the list page is closed by
        // emitting on hideShopListRequests.
        if ((shopsPageListHelper.viewPager.adapter as ShopPagePagingAdapter).hasNoLoadedData()) {
            hideShopListPageRelay.accept(Unit)
        }

    }

    /**
     * A null location leaves the current text unchanged.
     */
    override fun renderLocation(location: String?) {
        location?.let {
            filter_location_value.text = it
        }
    }

    /**
     * The button takes the LCE state first. On error the message is shown and the button text is
     * replaced with the count-update error string; this relies on error being non-null whenever
     * isError is true.
     */
    override fun renderRefreshShopsNumberState(state: LceStateGeneric<Unit, String>?) {
        state?.let {
            filter_show.applyState(state)
            if (state.isError) {
                showShortError(state.error!!)
                view?.context?.getString(R.string.filter_update_count_error)?.let {
                    filter_show.setText(it)
                }
            }
        }
    }

    /**
     * The indicator shows only for true; null and false both hide it.
     */
    override fun renderFilterChecked(checked: Boolean?) {
        partner_filter_partner_button_indicator.setVisibility(if (checked == true) android.view.View.VISIBLE else android.view.View.GONE)
    }

    /**
     * Finds the first loaded page entry whose partner id equals the map shop's partnerId, then
     * moves the pager to that entry's position in the adapter's loaded data.
     */
    override fun renderSelectedShop(mapShop: MapShop?) {
        val shop = shopsPageListHelper.pages.firstOrNull{ it.partner.partner.id == mapShop?.partnerId }
        if (shop != null) {
            val indexOf = (shops_map_pager_view_pager.adapter as ShopPagePagingAdapter).getLoadedData().indexOf(shop)
            shops_map_pager_view_pager.setCurrentItem(indexOf)
        }
    }

    /**
     * Matches the shop by equality with the page entry's partner. The index is found before the
     * count is set as Result.success, and the item is redrawn only when it is in loaded data, e.g.
     * index 3 gives notifyItemChanged(3), while -1 redraws nothing.
     */
    override fun renderShopWithPromoCount(shopWithPromoCount: Pair<Shop, Int>?) {
        val shop = shopsPageListHelper.pages.firstOrNull{ it.partner.partner == shopWithPromoCount?.first}
        val indexOf = (shopsPageListHelper.viewPager.adapter as ShopPagePagingAdapter).getLoadedData().indexOf(shop)
        shop?.partner?.promotionsCount = Result.success(shopWithPromoCount?.second)
        if (indexOf >= 0) {
            (shopsPageListHelper.viewPager.adapter as ShopPagePagingAdapter).notifyItemChanged(indexOf)
        }
    }

    /**
     * Search and filter buttons are shown or hidden together; null hides both.
     */
    override fun renderShowIconsSearchAndFilter(showIcons: Boolean?) {
        if (showIcons == true) {
            partner_search_partner_button.setVisibility(android.view.View.VISIBLE)
            partner_filter_partner_button.setVisibility(android.view.View.VISIBLE)
        } else {
            partner_search_partner_button.setVisibility(android.view.View.GONE)
            partner_filter_partner_button.setVisibility(android.view.View.GONE)
        }
    }

    /**
     * A null subcategory leaves the panel's selection unchanged.
     */
    override fun renderSubcategory(subcategory: Subcategory?) {
        subcategory?.let {
            categories_panel.selectSubcategory(subcategory)
        }
    }

    /**
     * A category whose id equals Category.ALL's id clears the selection; null does nothing; any
     * other category is selected.
     */
    override fun renderCategory(category: Category?) {
        if (category?.id == Category.ALL.id) {
            categories_panel.resetSelection()
        } else {
            category?.let{
                categories_panel.selectCategory(category)
            }
        }
    }

    override fun renderCategories(categories: List<Category>?) {
        categories_panel.showCategories(categories)
    }

    /**
     * The LCE value is not read; every call resets the panel.
     */
    override fun renderCategoriesState(lce: LceStateGeneric<Unit, String>?) {
        categories_panel.reset()
    }

    override fun renderNotAppliedShopsFilter(checked: ShopsFilter?) {

    }

    /**
     * Null and false both hide the sheet, which fires the STATE_HIDDEN callback and so a close
     * intent.
     */
    override fun renderShowFilter(showFilter: Boolean?) {
        if (showFilter == true) {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    override fun renderShowListShops(showList: Boolean?) {
        if (showList == true) {
            shops_map_pager_view_pager.setVisibility(android.view.View.VISIBLE)
        } else {
            shops_map_pager_view_pager.setVisibility(android.view.View.GONE)
        }
    }

    override fun renderShowCategory(showCategories: Boolean?) {
        if (showCategories == true) {
            categories_panel.setVisibility(android.view.View.VISIBLE)
        } else {
            categories_panel.setVisibility(android.view.View.GONE)
        }
    }

    /**
     * Showing clears and focuses the search field, and the soft keyboard is requested only if the
     * second focus request succeeds. Hiding also hides the keyboard.
     */
    override fun renderShowSearch(showSearch: Boolean?) {
        if (showSearch == true) {
            start_shop_map_search_panel.setVisibility(android.view.View.VISIBLE)
            partner_search_edit_text.setText("")
            partner_search_edit_text.requestFocus()
            if (partner_search_edit_text.requestFocus()) {
                (partner_search_edit_text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(partner_search_edit_text, InputMethodManager.SHOW_IMPLICIT)
            }
        } else {
            start_shop_map_search_panel.setVisibility(android.view.View.GONE)
            activity?.let {
                hideKeyboard(it, partner_search_edit_text)
            }
        }
    }

    /**
     * Zero uses its own string. Any other value selects the plural form and is also the format
     * argument, e.g. 5 uses the form for quantity 5 with 5 in the text. Without an application
     * context the text becomes empty.
     */
    override fun renderRefreshShopsNumber(v: Int?) {
        if (v != null) {
            val resources = applicationContext?.getResources()
            if (v == 0) {
                filter_show.setText(resources?.getString(R.string.filter_show_zero_shops)?: "")
            } else {
                filter_show.setText(resources?.getQuantityString(R.plurals.filter_show_n_shops, v, v) ?: "")
            }
        }
    }

    /**
     * The category name is set whenever it is non-null, independently of the colour update, which
     * needs allCategory to be non-null.
     */
    override fun renderCategoryInFilter(category: String?, allCategory: Boolean?) {
        category?.let {
            filter_category_value.setText(it)
        }
        if (allCategory != null) {
            // All categories use the theme's primary and tertiary text colours. A picked category
            // shows the title and value in the secondary accent.
            filter_category_title.setTextColorFromAttribute(
                if (allCategory) android.R.attr.textColorPrimary else R.attr.colorAccentSecondary
            )
            filter_category_value.setTextColorFromAttribute(
                if (allCategory) android.R.attr.textColorTertiary else R.attr.colorAccentSecondary
            )
        }
    }

    /**
     * Checked turns the tile green with white text and a white disclosure icon; unchecked uses the
     * white background, black text and the default icon.
     */
    override fun renderSwitplanetChecked(stateSwiplanetEnabled: Boolean) {
        filter_switplanet_icon.setChecked(stateSwiplanetEnabled)
        if (stateSwiplanetEnabled) {
            filter_switplanet_tv.setTextColor(ContextCompat.getColor(filter_switplanet_tv.context, R.color.white))
            filter_switplanet.setBackgroundResource(R.drawable.switplanet_bg_green)
            switplanet_icon_info.setImageResource(R.drawable.ic_disclosureindicator_white)
        } else {
            filter_switplanet_tv.setTextColor(ContextCompat.getColor(filter_switplanet_tv.context, R.color.black))
            filter_switplanet.setBackgroundResource(R.drawable.switplanet_bg_white)
            switplanet_icon_info.setImageResource(R.drawable.ic_disclosureindicator)
        }
    }

    override fun renderFilterIsChanged(enabled: Boolean?) {

    }
}
