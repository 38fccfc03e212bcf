/*
 * Shows the shops of one category as a list, as a tile grid, or as a map panel with its own
 * partner list. It passes the user's clicks, refreshes, page scrolls and partner events as streams
 * to a presenter taken from the screen's dependency scope. Rendering goes through a diff
 * dispatcher, which compares each new view state with the previous one and calls the matching
 * render and set methods here. The map is a child controller in a nested router, and its container
 * switches between three heights: a fixed panel above the map list, full height, and zero height
 * outside map mode. List and tile helpers are driven together through a pair object, a third
 * helper feeds the map list, and subscriptions that must outlive one view are held until
 * onDestroy.
 */
package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import androidx.core.graphics.drawable.DrawableCompat
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.forEach
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.gms.location.LocationServices
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.shops_by_category_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.oncePerViewBind
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.categories.di.DomainCategoriesModule
import ru.ralvodex.switips.domain.entities.maps.MapCameraPosition
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.location.di.DomainLocationModule
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopsMapController
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopsMapScreenKey
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerListHelper
import ru.ralvodex.switips.ui.shops.shops.ShopsByCategoryScreen.ViewRenderer
import ru.ralvodex.switips.ui.shops.shops.ShopsByCategoryScreen.ViewState
import ru.ralvodex.switips.ui.shops.shops.ShopsByCategoryScreen.VisibleState
import ru.ralvodex.switips.ui.shops.shops.filterpanel.FilterPanelView
import ru.ralvodex.switips.ui.shops.shops.model.UiFavoriteState
import toothpick.config.Module

/**
 * Implements both the View interface used by the presenter and the ViewRenderer interface that the
 * diff dispatcher calls into.
 */
class ShopsByCategoryController : ScopedMviController<ViewState, ShopsByCategoryScreen.View, ShopsByCategoryPresenter>(),
        ShopsByCategoryScreen.View, ViewRenderer {
    /**
     * Supplies the scope setup used by the base controller. The view state is retained, and the
     * scope gets the shops, categories and location modules plus one module built from the screen
     * key.
     */
    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val layoutRes = R.layout.shops_by_category_controller
            override val shouldRetainViewState get() = true
            override val additionalBindings = ToothpickEmptyModuleBindings
            override val presenterClass = ShopsByCategoryPresenter::class.java
            override val scopeName: String? = null
            override val modules: List<Module>
                get() = listOf(
                        DomainShopsModule(),
                        DomainCategoriesModule(),
                        DomainLocationModule(),
                        object : Module() {
                            // Reads the key this controller was opened with and binds its start
                            // state and camera position into the scope, so the presenter can
                            // receive them by injection.
                            init {
                                val screenKey = key<ShopsByCategoryScreenKey>()
                                bind(ShopByCategoryStart::class.java).toInstance(ShopByCategoryStart(screenKey.state))
                                // The camera position may be null, so it is bound inside a wrapper
                                // instance rather than directly.
                                bind(NullableCameraPositionWrapper::class.java).toInstance(NullableCameraPositionWrapper(screenKey.cameraPosition))
                            }
                        }
                )
        }
    }

    /**
     * The presenter comes from the screen scope, so it receives the bindings set up in
     * createScopedConfig.
     */
    override fun createPresenter(): ShopsByCategoryPresenter {
        return screenScope.getInstance(ShopsByCategoryPresenter::class.java)
    }

    /**
     * Created together with the controller, with this controller as its target. render hands it
     * each state along with the one before.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * Assigned in onViewCreated. Being lateinit, it must not be read before the first view has
     * been created.
     */
    private lateinit var partnerHelperPair: PartnerHelperPair

    private lateinit var partnerMapHelper: PartnerListHelper
    private lateinit var mapController: ShopsMapController
    /**
     * Stays null when the inflated menu has no item with the search id. searchClicks then returns
     * an empty stream.
     */
    private var searchItem: MenuItem? = null

    override fun onViewCreated(rootView: View) {
        FirebaseLogger.logEvent("shop_list")

        shops_toolbar.inflateMenu(R.menu.shops_by_category_menu)
        // Each menu icon is wrapped and tinted with the theme's primary text color. Only the
        // search item is kept.
        shops_toolbar.menu.forEach {
            val color = rootView.context.getColorFromAttribute(android.R.attr.textColorPrimary)
            val wrapped = DrawableCompat.wrap(it.icon).apply { DrawableCompat.setTint(this, color) }
            it.icon = wrapped
            when (it.itemId) {
                R.id.shops_search -> {
                    searchItem = it
                }
            }
        }

        LocationServices.getFusedLocationProviderClient(rootView.context)
        val mapRouter = getChildRouter(shop_map_container)
        // The child router can still hold its root after the view is recreated or the screen is
        // restored, so the map controller is created only when the router is empty, and otherwise
        // taken from it.
        if (!mapRouter.hasRootController()) {
            val screenKey = ShopsMapScreenKey("By category")
            // The new map controller gets the screen scope's name, which is cast to a non-null
            // String.
            mapController = screenKey.newController(screenScope.name as String) as ShopsMapController
            mapRouter.setRoot(RouterTransaction.with(mapController))
        } else {
            mapController = mapRouter.backstack.first().controller() as ShopsMapController
        }
        // Runs on every view creation, whether the map controller is new or was taken from the
        // router.
        mapController.onPageOpened()
        // The cast requires the map layout's parent to be a CoordinatorLayout.
        val params = shops_by_category_map_layout.layoutParams as CoordinatorLayout.LayoutParams

        // The map panel must not be dragged by the app bar behavior
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
        // The new behavior only takes effect because the params are assigned back to the layout on
        // the next line.
        params.behavior = behavior
        shops_by_category_map_layout.layoutParams = params

        // The map panel is shown above the list on every view creation, whatever state came before.
        showMapPanelAboveList()

        // Every emission from the map's info stream gives the map the full height,
        // whatever the value. A new view replaces the subscription of the one before.
        mapInfoDisposable.set(mapController.infoVisibility()
                .subscribeBy(
                        onNext = { _ ->
                            showFullHeightMap()
                        }
                ))
        // Tapping the show-map button brings the map back from full height to the panel above the
        // map list.
        shops_by_category_show_map.setOnClickListener {
            showMapPanelAboveList()
        }
        val resourceReader = screenScope.getInstance(ResourceReader::class.java)
        // The light-theme flag decides how all three helpers below are built.
        val useLightTheme = screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled()
        val listHelper = PartnerListHelper.createListHelper(useLightTheme, shops_by_category_list, resourceReader)
        partnerMapHelper = PartnerListHelper.createListHelper(useLightTheme, shops_by_category_list_map, resourceReader)
        val tileHelper = PartnerListHelper.createGridHelper(useLightTheme, shops_by_category_list_tile, resourceReader)
        partnerHelperPair = PartnerHelperPair(listHelper, tileHelper)
        // With RETAIN_DETACH, Conductor keeps this view while the controller is detached. The
        // helpers and subscriptions made above therefore survive until the view is destroyed.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override fun filterClicks(): Observable<Unit> {
        return shops_by_category_filter_panel.observeFilterClicks()
    }

    override fun filterButtonClicks(): Observable<FilterPanelView.BUTTONS> {
        return shops_by_category_filter_panel.observeButtonSelections()
    }

    /**
     * The nearby, switplanet, filter and filter-button streams all come from the filter panel
     * view.
     */
    override fun nearbyClicks() = shops_by_category_filter_panel.observeNearbyClicks()

    override fun refreshes(): Observable<Unit> {
        return shops_by_category_swipe_refresh.refreshes()
    }

    override fun openMapClicks(): Observable<Unit> {
        // doOnNext runs before the click reaches the presenter, so the map already has the full height
        // when the presenter reacts.
        return  shops_category_open_map.clicks()
                .doOnNext {
                    showFullHeightMap()
                }
    }

    override fun switplanetClicks() = shops_by_category_filter_panel.observeSwitplanetClicks()

    override fun partnerEvents(): Observable<PartnerAdapterEvent> {
        // Events from the list and tile helpers are merged into one stream, and the map list's
        // events are then added. oncePerViewBind is applied to both parts.
        val listEvents = Observable.merge(partnerHelperPair.partnerListHelper.partnerEvents(),
                partnerHelperPair.partnerTileHelper.partnerEvents()).oncePerViewBind()
        return listEvents.mergeWith(partnerMapHelper.partnerEvents().oncePerViewBind())
    }

    /**
     * Without a search item the stream is empty and completes at once instead of failing.
     */
    override fun searchClicks() = searchItem?.clicks()?.oncePerViewBind() ?: Observable.empty<Unit>()

    override fun pageScrolls(): Observable<PagingAdapter.Page> {
        // Only the list and tile helpers report page scrolls. The map list does not take part in
        // paging requests made here.
        return Observable.merge(partnerHelperPair.partnerListHelper.pageEvents(), partnerHelperPair.partnerTileHelper.pageEvents())
    }

    /**
     * Empties the pair's data and then refreshes both helpers so they redraw without items. The
     * map list is not touched.
     */
    private fun clearPartnerLists() {
        with(partnerHelperPair) {
            clear()
            partnerListHelper.refresh()
            partnerTileHelper.refresh()
        }
    }


    override fun renderReloadList(clearLists: Boolean, reloadListRefresher: Boolean) {
        val resetPartnerLists = clearLists
        // Only clearLists is acted on. The reloadListRefresher value does not affect this method.
        if (resetPartnerLists) {
            clearPartnerLists()
        }
    }

    /**
     * previousViewState is provided by the base controller. Passing it along lets the dispatcher
     * call only the renderers whose part of the state has changed.
     */
    override fun render(viewState: ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Checking nearby also asks the map controller to request the location once permission is
     * given. Unchecking only updates the panel.
     */
    override fun setNearbyChecked(nearby: Boolean) {
        shops_by_category_filter_panel.nearbyIsChecked = nearby
        if (nearby) {
            mapController.requestLocationAfterPermission()
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden message takes up no space.
     */
    override fun setNoShopsNearbyVisible(visible: Boolean) {
        shops_by_category_empty_result_from_map.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setOfflineChecked(offline: Boolean) {
        shops_by_category_filter_panel.offlineIsChecked = offline
    }

    /**
     * Builds a status line from up to three parts, skipping nulls. Example in MAP mode with
     * offlineCount 3 and subtitle "S": the start_shops_offline string formatted with "3", then " •
     * S". The online text is dropped. In the other modes offlineText, onlineText and subtitle are
     * joined. The text is set, but the view is always left hidden.
     */
    override fun renderHeader(onlineText: String?, offlineText: String?, offlineCount: Int?, subtitle: String?, visibleState: VisibleState) {
        val offlineMessage: String? = offlineCount?.let {
            getResources()!!.getString(R.string.start_shops_offline, offlineCount.toString())
        }
        val offline = if (visibleState == VisibleState.MAP) {
            offlineMessage
        } else {
            offlineText
        }
        val online = if (visibleState == VisibleState.MAP) null else onlineText
        val status = listOfNotNull(offline, online, subtitle).joinToString(separator = " \u2022 ")
        shops_by_category_info_text.text = status
        shops_by_category_info_text.visibility = View.GONE
    }

    /**
     * A null state or a success state changes nothing. An error resets the map helper's paging,
     * and loading shows that helper's loading item.
     */
    override fun renderMapListState(state: LceStateGeneric<Unit, String>?) {
        state?.also {
            when {
                it.isError -> {
                    with(partnerMapHelper) {
                        resetPaging()
                    }
                }
                it.isLoading -> partnerMapHelper.showLoading()
            }
        }
    }
    /**
     * On error the refresh indicator stops, paging is reset in both helpers, the empty text is
     * hidden and a short error message is shown. While loading, both helpers show their loading
     * item and the empty text is hidden.
     */
    override fun renderPageState(state: LceStateGeneric<Unit, String>?) {
        state?.also {
            when {
                it.isError -> {
                    shops_by_category_swipe_refresh.isRefreshing = false
                    with(partnerHelperPair) {
                        partnerListHelper.resetPaging()
                        partnerTileHelper.resetPaging()
                    }
                    shops_by_category_empty_result.visibility = View.GONE
                    showShortError(it.error())
                }
                it.isLoading -> {
                    with(partnerHelperPair) {
                        partnerListHelper.showLoading()
                        partnerTileHelper.showLoading()
                    }
                    shops_by_category_empty_result.visibility = View.GONE
                }
            }
        }
    }

    override fun setSwitplanetChecked(switplanet: Boolean) {
        shops_by_category_filter_panel.switplIsChecked = switplanet
    }

    override fun setFilterChecked(filterChecked: Boolean) {
        shops_by_category_filter_panel.filterIsChecked = filterChecked
    }

    /**
     * A null position leaves the map camera where it is.
     */
    override fun renderCameraPosition(position: MapCameraPosition?) {
        position?.also {
            mapController.setCameraPosition(position)
        }
    }

    /**
     * The Unit value works only as a signal: any non-null value stops the refresh indicator.
     */
    override fun hideRefresher(hidden: Unit?) {
        if (hidden != null) {
            shops_by_category_swipe_refresh.isRefreshing = false
        }
    }

    /**
     * A null name keeps the title that is already shown.
     */
    override fun showCategoryName(name: String?) {
        if (name != null) {
            shops_by_category_title.text = name
        }
    }

    override fun renderLightTheme(isLight: Boolean?) {
        if (isLight != null) {
            shops_by_category_filter_panel.applyFilterState(isLight)
        }
    }

    /**
     * Only whether the filter is present matters here. Any non-null filter clears and refreshes
     * the list and tile helpers.
     */
    override fun renderFilter(filter: ShopsFilter?) {
        if (filter != null) {
            clearPartnerLists()
        }
    }

    /**
     * The refresh indicator stops on every call, even when partners is null. A non-null page is
     * given to the pair. When the pair then reports ready, the empty text is made visible and both
     * helpers get showError.
     */
    override fun renderPartners(partners: List<PartnerWithPromo>?, counter: Uniqum) {
        shops_by_category_swipe_refresh.isRefreshing = false
        partners?.also {
            partnerHelperPair.showPage(it)
            val isReady = partnerHelperPair.isReady()
            shops_by_category_empty_result.visibility =
                    if (isReady) View.VISIBLE else View.GONE
            if (isReady) {
                with(partnerHelperPair) {
                    partnerTileHelper.showError()
                    partnerListHelper.showError()
                }
            }
        }
    }


    /**
     * Only list and tile data are cleared, and only outside map mode. The map list keeps its
     * partners.
     */
    override fun clearListsUnlessMap(isMap: Boolean) {
        if (!isMap) {
            clearPartnerLists()
        }
    }

    /**
     * showError is called on the map helper before the new partners are set on it.
     */
    override fun renderMapList(partners: List<PartnerWithPromo>?) {
        partners?.also {
            partnerMapHelper.showError()
            partnerMapHelper.setPartners(it)
        }
    }

    /**
     * Disposing the controller-lifetime container also ends the map info subscription held in
     * mapInfoDisposable. This happens before the base class's onDestroy.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Pull-to-refresh is turned off in MAP mode. The filter panel's selected button is set to
     * match the mode. The map layout gets the fixed height only in MAP mode and 0 otherwise, and
     * exactly one of the three lists stays visible.
     */
    override fun renderVisibleState(visibleState: VisibleState) {
        shops_by_category_swipe_refresh.isEnabled = visibleState != VisibleState.MAP
        shops_by_category_filter_panel.selected = (
                when (visibleState) {
                    VisibleState.MAP -> FilterPanelView.BUTTONS.MAP
                    VisibleState.LIST -> FilterPanelView.BUTTONS.LIST
                    VisibleState.TILE -> FilterPanelView.BUTTONS.TILE
                }
        )
        val params = shops_by_category_map_layout.layoutParams
        params.height = if (visibleState == VisibleState.MAP)
            resources!!.getDimension(R.dimen.shops_by_category_map_height).toInt()
        else
            0
        shops_by_category_map_layout.layoutParams = params

        shops_by_category_list.visibility = if (visibleState == VisibleState.LIST) View.VISIBLE else View.GONE
        shops_by_category_list_map.visibility = if (visibleState == VisibleState.MAP) View.VISIBLE else View.GONE
        shops_by_category_list_tile.visibility = if (visibleState == VisibleState.TILE) View.VISIBLE else View.GONE

        shops_by_category_empty_result.visibility = if (visibleState == VisibleState.MAP) {
            View.GONE
        } else {
            // The empty text is shown only while the helpers are ready and neither the list nor
            // the tile helper shows a loading first item.
            val showEmptyText = partnerHelperPair.isReady() && !(partnerHelperPair.partnerListHelper.isFirstItemLoading()
                    || partnerHelperPair.partnerTileHelper.isFirstItemLoading())
            if (showEmptyText) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

    /**
     * Null does nothing. An error state shows its message first. The favorite flag is then chosen:
     * on success it comes from the loaded data, on error the shop's own favorite value is used,
     * and while loading a loading state is passed. Any other state throws
     * IndexOutOfBoundsException. The result goes to the same shop id in both the pair and the map
     * helper.
     */
    override fun renderFavoriteState(state: UiFavoriteState?) {
        state?.also {
            if (state.state.isError) {
                showShortError(state.state.error())
            }
            val isFavorite = when {
                state.state.isSuccess -> {
                    LceStateGeneric.success<Boolean, Throwable>(state.state.data().favorite)
                }
                state.state.isError -> {
                    LceStateGeneric.success<Boolean, Throwable>(state.shop.favorite)
                }
                state.state.isLoading -> LceStateGeneric.loading<Boolean, Throwable>()
                else -> {
                    throw IndexOutOfBoundsException()
                }
            }

            with(partnerHelperPair) {
                updateFavoriteState(state.shop.id, isFavorite)
            }

            partnerMapHelper.updatePartnerState(state.shop.id, isFavorite)
        }
    }

    /**
     * This container lives as long as the controller, not the view. It is emptied only in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * A SerialDisposable disposes its previous subscription whenever a new one is set. Because it
     * is added to disposables, it is also disposed in onDestroy.
     */
    private val mapInfoDisposable = SerialDisposable().also { disposables.add(it) }

    /**
     * Hides the stub, the map list and the open-map button, and shows the show-map button so the
     * user can go back to the panel.
     */
    private fun showFullHeightMap() {
        stub_shops_by_category_map.visibility = View.GONE
        shops_by_category_list_map.visibility = View.GONE
        shops_by_category_show_map.visibility = View.VISIBLE
        shops_category_open_map.visibility = View.GONE

        val params = shops_by_category_map_layout.layoutParams
        // The map layout fills its parent height.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT


        shops_by_category_map_layout.layoutParams = params
    }

    /**
     * Does the reverse of showFullHeightMap: it shows the map list and the open-map button and
     * gives the map its fixed panel height. The !! on resources requires the controller to be
     * attached to an activity.
     */
    private fun showMapPanelAboveList() {
        stub_shops_by_category_map.visibility = View.GONE
        shops_by_category_list_map.visibility = View.VISIBLE
        shops_by_category_show_map.visibility = View.GONE
        shops_category_open_map.visibility = View.VISIBLE

        val params = shops_by_category_map_layout.layoutParams
        params.height = resources?.getDimensionPixelSize(R.dimen.shops_by_category_map_height)!!

        shops_by_category_map_layout.layoutParams = params
    }

}
