/*
 * Shows one page of a paged shop list inside a parent shops screen, turning swipe, click and
 * adapter events into streams for an MVI presenter and drawing back the states it renders. Each
 * state goes, with the previous one, to a ViewStateDiffDispatcher built with this controller as
 * renderer. A ShopListHelper exists only while the view does and holds the list contents, so every
 * stream falls back to empty and every show call does nothing without it. Shops are saved to the
 * bundle as ShopULM parcelables and restored as Shop objects. The suppressReset flag makes the
 * next filter display keep the restored shops instead of clearing and reloading them.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.shop_list_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.ui.core.shops.ShopUM
import ru.ralvodex.switips.ui.shops.Page
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.ShopsScreen
import ru.ralvodex.switips.ui.shops.shop.ShopULM
import toothpick.config.Module

class ShopListController :
    ScopedMviController<ShopListScreen.ViewState, ShopListScreen.View, ShopListPresenter>(),
    ShopListScreen.View,
    ShopListScreen.ViewRenderer,
    Page {

    /**
     * Set in onViewCreated and cleared in onDestroyView; all uses go through ?. so calls made
     * while there is no view are ignored.
     */
    private var helper: ShopListHelper? = null
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * The parent screen is this controller's target; the value is null when no target is set, and
     * the cast throws if the target is another type.
     */
    val screenView: ShopsScreen.View?
        get() = targetController as ShopsScreen.View?
    override val controller: Controller
        get() = this
    override val titleResId = R.string.shops_page_list_title

    /**
     * Keeps view state and adds no bindings, modules or scope name beyond the defaults.
     */
    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes = R.layout.shop_list_controller
        override val shouldRetainViewState = true
        override val presenterClass = ShopListPresenter::class.java
        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings
        override val modules: List<Module>
            get() = emptyList()
        override val scopeName: String?
            get() = null
    }

    /**
     * The presenter comes from the screen scope rather than being constructed here.
     */
    override fun createPresenter(): ShopListPresenter = screenScope.getInstance(ShopListPresenter::class.java)

    override fun onViewCreated(rootView: View) {
        val list = shop_list_view

        val resourceReader = screenScope.getInstance(ResourceReader::class.java)
        helper = ShopListHelper(list, resourceReader)

        // RETAIN_DETACH keeps the view, and with it the list and adapter, when the controller is
        // detached, for example while the pager shows another page.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        helper = null
    }

    override fun refreshes(): Observable<Unit> = shop_list_swipe.refreshes()

    /** ShopsController calls these as its pager shows or leaves the list: only the shown list refreshes by a swipe. */
    fun onPageSelected() { shop_list_swipe?.isEnabled = true }

    fun onPageUnselected() { shop_list_swipe?.isEnabled = false }

    /**
     * Open-location clicks come from the parent screen's location intent. Without a target
     * controller, the stream is empty.
     */
    override fun openLocationClicks(): Observable<Unit> = screenView?.openLocationIntent() ?: Observable.empty()

    /**
     * The cast requires the list's adapter to be a ShopsAdapter; its loadNextPage stream supplies
     * the page requests.
     */
    override fun pageSelections(): Observable<ShopsAdapter.Page> {
        return helper?.let { helper ->
            val adapter = helper.list.adapter as ShopsAdapter
            adapter.loadNextPage()
        } ?: Observable.empty()
    }

    override fun shopClicks(): Observable<Shop> {
        // Wrapped in throttleFirst so quickly repeated shop taps do not each reach the presenter.
        return (helper?.let { helper ->
            val adapter = helper.list.adapter as ShopsAdapter
            adapter.shopClicks
        } ?: Observable.empty()).throttleFirst()
    }

    override fun filterClicks(): Observable<Unit> = shop_list_total_layout.clicks()

    override fun favoriteClicks(): Observable<Shop> {
        return helper?.let { helper ->
            val adapter = helper.list.adapter as ShopsAdapter
            adapter.favoriteClicks
        } ?: Observable.empty()
    }

    /**
     * The previous state is passed so the dispatcher can compare it with the new one.
     */
    override fun render(viewState: ShopListScreen.ViewState) = viewStateDispatcher.dispatch(viewState, previousViewState)

    // region transformation extension functions
    // -------------------------------------------------------------------------------------

    private fun Shop.toUiListModel(): ShopULM = ShopULM(
        id = this.id,
        title = this.title,
        categoryTitle = this.categoryTitle,
        cashback = this.cashbackPercent,
        oldCashback = this.oldCashback,
        hasActions = this.hasActions,
        top10 = this.top10,
        logo = this.logo,
        vip = this.vip,
        gold = this.gold,
        qrCode = this.qrCode,
        switipsCard = this.switipsCard,
        favorite = this.favorite,
        exclusive = this.exclusive,
        countryTitle = this.countryTitle ?: "",
        amount = this.amount,
        currency = this.currency,
        dynamics = this.dynamics,
        phoneNumber = this.phoneNumber,
        countries = this.countries?.map { ShopUM.Country(it.id, it.name) },
        distance = this.distance,
        nearestAddress = this.nearestAddress,
        rating = this.rating,
        honesty = this.honesty,
        isSwitplanet = isSwitplanet ?: false
    )

    /**
     * Fields ShopULM does not carry are filled with empty strings, false, an empty list or null,
     * so a restored Shop holds only list-level data.
     */
    private fun ShopULM.toShop(): Shop = Shop(
        this.id,
        this.title,
        this.categoryTitle,
        this.cashback,
        this.oldCashback,
        this.hasActions,
        this.top10,
        this.logo,
        this.vip,
        this.gold,
        this.switipsCard,
        this.qrCode,
        this.isSwitplanet,
        this.favorite,
        "",
        "",
        "",
        false,
        false,
        "",
        "",
        this.exclusive,
        "",
        emptyList(),
        "",
        "",
        null,
        this.countryTitle,
        this.amount,
        this.currency,
        this.dynamics,
        this.phoneNumber,
        this.countries?.map { Country(it.id, it.name) },
        this.distance,
        this.nearestAddress,
        this.rating,
        this.honesty
    )

    /**
     * Only a non-empty saved array replaces the list; a missing or empty one leaves loading to the
     * normal filter path.
     */
    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        val shops = savedViewState.getParcelableArray(SAVED_SHOPS)

        if (shops != null && shops.isNotEmpty()) {
            helper?.clearShops()

            // Each element is cast to ShopULM, matching what onSaveViewState writes under the same
            // key.
            helper?.appendShops(shops.map { (it as ShopULM).toShop() })
            suppressReset = true
        }
    }

    /**
     * Set by onRestoreViewState and consumed by the next delayed block in showFilter.
     */
    private var suppressReset = false
    override fun showFilter(state: ShopsFilter?) {
        if (state == null) return

        screenView?.showFilterState(state.isFavorite)
        screenView?.showCategory(state.category, state.subcategory)
        // After 400 ms the progress is hidden and the list shown; then, unless suppressReset is
        // set, the list is cleared and a page is appended. Example: after restoring 20 shops, the
        // first filter display keeps them and clears the flag, and a later filter display clears
        // and reloads.
        view?.run {
            postDelayed({
                shop_list_progress?.visibility = View.GONE
                shop_list_view?.visibility = View.VISIBLE
                // restored shops are kept once instead of being reloaded
                if (suppressReset) {
                    suppressReset = false
                    return@postDelayed
                }
                helper?.clearShops()
                helper?.appendPage()
            }, 400)
        }
    }

    /**
     * Only true clears the shops; false and null leave the list as it is.
     */
    override fun setRefreshing(reset: Boolean?) {
        if (reset == true) {
            helper?.clearShops()
        }
    }

    override fun showFavoriteState(state: ShopListScreen.FavoriteDataState?) {
        state ?: return

        helper?.let {
            val shop = state.shop
            val isLoading = state.state.isLoading
            it.setFavoriteLoading(shop, isLoading)
        }

        if (state.state.isError) {
            // Assumes the error is present whenever isError is true.
            showShortError(state.state.error!!)
        }
    }

    override fun showFavorite(shop: Shop?) {
        shop ?: return

        helper?.let {
            it.setFavorite(shop)
        }
    }

    override fun showShops(shops: List<Shop>?) {
        shops ?: return

        helper?.addPage(shops)
        // The empty-result view shows only when a helper exists and reports no shops; with no
        // helper it is hidden.
        shop_list_empty_result.visibility = if (helper?.isEmpty() ?: false) View.VISIBLE else View.GONE
    }

    override fun showCount(count: Int?, city: String?) {
        if (count != null) {
            // The plural resource picks its form by count and also formats count into the text, so
            // 1 and 5 can use different wording; without resources the label is blank.
            val countStr = resources?.getQuantityString(R.plurals.filter_find_n_shops, count, count) ?: ""
            shop_list_total.text = countStr
        }
        if (city != null)
            shop_list_city.text = city
    }

    override fun showError(error: String?) {
        error ?: return

        showShortError(error)
    }

    override fun showNextPageState(state: LceStateGeneric<Unit, String>?) {
        // Runs before the null check, so a null state stops the refresh indicator.
        shop_list_swipe.isRefreshing = state?.isLoading == true

        if (state == null) return

        shop_list_progress.visibility = View.GONE
        shop_list_view.visibility = View.VISIBLE

        // On error, the helper is told the page append failed and the empty-result view is hidden.
        if (state.isError) {
            showShortError(state.error!!)

            helper?.failAppendingPage()
            shop_list_empty_result.visibility = View.GONE
        }

        // While loading, the empty-result view is hidden and the helper appends a page.
        if (state.isLoading) {
            shop_list_empty_result?.visibility = View.GONE
            helper?.appendPage()
        }
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        // Saves nothing when there is no helper; otherwise the shops are stored as ShopULM
        // parcelables under SAVED_SHOPS.
        helper?.getShops()?.let { shops ->
            outState.putParcelableArray(SAVED_SHOPS, shops.map { it.toUiListModel() }.toTypedArray())
        }
    }

    private companion object {
        private const val SAVED_SHOPS = "shops"
    }
}
