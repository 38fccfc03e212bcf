/*
 * Drives the shops-by-category screen as an MVI loop. createIntents turns view streams and model
 * streams into ScreenEvents. reduce folds each event into a new immutable ViewState, and
 * commandReducer picks an optional side effect for the same event, such as navigation, a filter
 * toggle or a page load. The current filter lives in the ViewState and is set only by
 * FilterChanged. Paging and both filter toggles read it from there, so they have no effect before
 * the first filter arrives. Several results set hideRefresherCommand to Unit, and a
 * ClearHideRefresherCommand event returns it to null.
 */
package ru.ralvodex.switips.ui.shops.shops

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopModelImpl
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.repository.shops.ShopRepositoryImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.FilterScreenOwner
import ru.ralvodex.switips.ui.routing.ShopsByCategoryState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.partnerlist.ItemClickHandler
import ru.ralvodex.switips.ui.shops.shops.filterpanel.FilterPanelView
import ru.ralvodex.switips.ui.shops.shops.model.UiFavoriteState
import timber.log.Timber
import toothpick.Scope

class ShopsByCategoryPresenter @Inject constructor(
    val scope: Scope,
    val router: Router<SwitipsRoute, RouteContext>,
    private val shopsFilterModel: ShopsFilterModel,
    val shopsModel: ShopModel,
    val preferencesModel: AppPreferencesModel,
    private val resourceReader: ResourceReader,
    val start: ShopByCategoryStart,
    val cameraPosition : NullableCameraPositionWrapper,
    schedulers: AppSchedulers
) : BaseMviPresenter<ShopsByCategoryScreen.View, ShopsByCategoryScreen.ViewState, ScreenEvent>(
    schedulers
) {

    /**
     * A getter, so the starting view is recomputed from start.state on each read. TILE and LIST
     * map to their own views, and any other value opens the map.
     */
    override val initialState: ShopsByCategoryScreen.ViewState get() {
        val startState = start.state
        val visibleState = when (startState) {
            ShopsByCategoryState.TILE -> ShopsByCategoryScreen.VisibleState.TILE
            ShopsByCategoryState.LIST -> ShopsByCategoryScreen.VisibleState.LIST
            else -> ShopsByCategoryScreen.VisibleState.MAP
        }
        return ShopsByCategoryScreen.ViewState(visibleState = visibleState)
    }

    /**
     * Each entry turns one source into one event type. The camera position is emitted once, and
     * only when it is present. The casts to DummyReactiveModel, ShopModelImpl and
     * ShopRepositoryImpl require the injected model and its repository to be exactly those types,
     * or building the list throws ClassCastException.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { Observable.just(preferencesModel.isUseLightThemeEnabled()) }.map(::ThemeIsLightEvent),
        intent { Observable.just(cameraPosition) }.filter { it.mapCameraPosition != null }.map { CameraPositionEvent(it.mapCameraPosition!!) },
        intent { shopsFilterModel.observeFilter() }.map(::FilterChanged),
        intent { (shopsFilterModel as DummyReactiveModel<*, *, *>).dummyState() }.map { DummyEvent },
        intent(ShopsByCategoryScreen.View::switplanetClicks).map { SwitplanetPress },
        intent { (shopsModel as DummyReactiveModel<*, *, *>).dummyState() }.map { DummyEvent },
        intent { shopsModel.pageResults() }.map(::LoadPageResult),
        intent { shopsModel.loadPageWithPromoState() }
            .map {
                // The loading flag and content pass through unchanged. Only a non-null error is
                // turned into a UI message via resourceReader, and a null error stays null.
                val state = LceStateGeneric(
                    it.isLoading,
                    it.content,
                    it.error?.errorToUiMessage(resourceReader)
                )
                LoadPageState(state)
            },
        intent { shopsModel.changeFavoriteState() }.map {
            // Pairs the shop whose favorite flag changed with its loading state, so the view can
            // tell which item the progress or error belongs to.
            val shop = it.shop
            val lceState = it.state
            val state = LceStateGeneric(
                lceState.isLoading,
                lceState.content,
                lceState.error?.errorToUiMessage(resourceReader)
            )
            val uiFavoriteState = UiFavoriteState(shop, state)
            FavoriteStateChange(uiFavoriteState)
        },
        intent { ((shopsModel as ShopModelImpl).shopRepository as ShopRepositoryImpl).partnersWithPromoContainerRelay }
            .map {
                // Carries the partners found for the current map area and the total count; reduce
                // stores them as mapList and offlineTotalFromMapCount.
                PartnersFromMapResult(it.partners, it.totalShops)
            },
        intent { ((shopsModel as ShopModelImpl).shopRepository as ShopRepositoryImpl).observeMapRectangle() }.map(::MapRectangleChange),
        intent(ShopsByCategoryScreen.View::filterClicks).map { FilterPress },
        intent(ShopsByCategoryScreen.View::nearbyClicks).map { NearbyPress },
        intent(ShopsByCategoryScreen.View::pageScrolls).map(::LoadNextPageStart),
        intent(ShopsByCategoryScreen.View::partnerEvents).map(::ItemEventClickStart),
        intent(ShopsByCategoryScreen.View::searchClicks).map { StartSearch },
        intent(ShopsByCategoryScreen.View::refreshes).map { StartRefreshShops },
        intent(ShopsByCategoryScreen.View::filterButtonClicks).map {
            // The when is exhaustive over the three panel buttons, and each maps to the
            // VisibleState of the same name, for example BUTTONS.LIST gives OnButtonClick(LIST).
            return@map when (it) {
                FilterPanelView.BUTTONS.MAP -> OnButtonClick(ShopsByCategoryScreen.VisibleState.MAP)
                FilterPanelView.BUTTONS.LIST -> OnButtonClick(ShopsByCategoryScreen.VisibleState.LIST)
                FilterPanelView.BUTTONS.TILE -> OnButtonClick(ShopsByCategoryScreen.VisibleState.TILE)
            }
        },
        intent(ShopsByCategoryScreen.View::openMapClicks).map { DummyEvent }
    )

    /**
     * Runs after reduce and sees both the old and new state. Returning null means no side effect
     * for that event; otherwise the returned lambda is the work to run.
     */
    override fun commandReducer(
        previousState: ShopsByCategoryScreen.ViewState,
        newState: ShopsByCategoryScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? =
        when (event) {
            is ThemeIsLightEvent,
            is CameraPositionEvent,
            is ShopsCountChanged,
            is FilterChanged -> null

            is NearbyPress -> command {
                // Takes newState, so the toggle flips the nearby flag as already reduced for this
                // event.
                toggleOnlineFilter(newState)
            }

            is OnButtonClick -> null

            is PartnersFromMapResult -> {
                // Logs the ids of the received partners at debug level, one id per line.
                Timber.d(
                    event.partners.joinToString(
                        separator = "\n",
                        transform = { it.partner.id })
                )
                // reduce has just set hideRefresherCommand to Unit for this result, so a clear is
                // queued to reset it.
                ClearHideRefresherCommand.command()
            }

            is FavoriteStateChange -> null

            is LoadPageState -> null

            is StartSearch -> router.navigateTo(
                SwitipsRoute.ShopsSearchScreen,
                RouteContext(scope.name as String)
            ).let { navigation -> command { navigation() } }

            is LoadNextPageStart -> {
                // The map view does not page, so next-page requests are ignored while it is
                // visible. A request before the first FilterChanged is ignored too: that event's
                // renderFilter restarts the lists, which ask for the page again.
                if (newState.visibleState.isMap || newState.filter == null) null
                else {
                    // The filter and page are read inside the lambda from values fixed at event
                    // time. The filter is non-null here because the branch above returns null
                    // otherwise.
                    command {
                        val filter = newState.filter
                        val page = event.page
                        shopsModel.loadPageWithPromo(page.size, page.number, filter)
                    }
                }
            }
            is StartRefreshShops -> {
                // On the map, reduce sets hideRefresherCommand to Unit for a refresh, so it needs
                // clearing. In the list views it stays null, so no command is needed.
                if (newState.visibleState.isMap) {
                    ClearHideRefresherCommand.command()
                } else {
                    null
                }

            }
            is FilterPress -> router.navigateTo(
                SwitipsRoute.ShopsFilterScreenLong(
                    if (newState.visibleState.isMap) FilterScreenOwner.CATEGORY_SCREEN
                    else FilterScreenOwner.LIST_SCREEN
                ),
                RouteContext(scope.name as String)
            ).let { navigation -> command { navigation() } }

            is ItemEventClickStart -> {
                // Builds the action for a partner item event from the screen's scope, router and
                // shop model.
                ItemClickHandler.createClickAction(
                    shopsModel = shopsModel,
                    scopeName = scope.name as String,
                    scope = scope,
                    router = router,
                    partnerAdapterEvent = event.partnerAdapterEvent
                )
            }

            is ClearHideRefresherCommand -> null

            is LoadPageResult -> {
                // Like the map result, a loaded page sets hideRefresherCommand to Unit, so the
                // clear follows.
                ClearHideRefresherCommand.command()
            }
            is SwitplanetPress -> command {
                toggleOfflineFilter(newState)
            }
            is MapRectangleChange -> null
            is DummyEvent -> null
            else -> null
        }

    /**
     * Flips the nearby ordering on the current filter. If no filter has arrived yet, the
     * NullPointerException is caught and handed to Timber.d, and the filter stays unchanged.
     */
    fun toggleOnlineFilter(state: ShopsByCategoryScreen.ViewState) {
        try {
            shopsFilterModel.setNearby(state.filter!!, !state.nearbyIsChecked)
        }catch (e:NullPointerException){
            Timber.d(e)
        }

    }

    /**
     * Flips the switplanet flag on the current filter by the same pattern as toggleOnlineFilter. A
     * missing filter raises a NullPointerException that is only logged, so nothing changes.
     */
    fun toggleOfflineFilter(state: ShopsByCategoryScreen.ViewState) {
        try {
            shopsFilterModel.setSwitplanet(state.filter!!, !state.switplanetIsChecked)
        }catch (e:NullPointerException){
            Timber.d(e)
        }

    }

    /**
     * A pure fold from the previous state and one event to the next state. Events that only
     * trigger commands, such as FilterPress, NearbyPress, StartSearch and item clicks, return the
     * state unchanged.
     */
    override fun reduce(
        previousState: ShopsByCategoryScreen.ViewState,
        event: ScreenEvent
    ): ShopsByCategoryScreen.ViewState {
        return when (event) {
            is FilterPress, is NearbyPress, is DummyEvent -> previousState
            is ThemeIsLightEvent -> previousState.copy(isLightThemeFlag = event.isLightTheme)
            is CameraPositionEvent -> previousState.copy(cameraPosition = event.cameraPosition)
            is FilterChanged -> {
                val filter = event.filter
                // The subcategory title wins when present. Otherwise a category whose id equals
                // the empty string shows the all_categories resource, and any other category shows
                // its own title. For example, no subcategory and category id "" gives the
                // all_categories string.
                val filterTitle: String =
                    filter.subcategory?.title
                        ?: if (filter.category.id == "") resourceReader.getString(
                            R.string.all_categories
                        ) else filter.category.title
                // The header flags are derived from the filter. filterIsChecked is true when the
                // filter is not default, nearbyIsChecked when the order is BY_NEAR,
                // offlineIsChecked when the type is OFFLINE, and switplanetIsChecked when
                // isSwitplanet() is true.
                previousState.copy(
                    filter = filter,
                    categoryName = filterTitle,
                    location = filter.location.id,
                    filterIsChecked = !filter.isDefault(),
                    nearbyIsChecked = filter.order == ShopsFilter.Order.BY_NEAR,
                    switplanetIsChecked = filter.isSwitplanet(),
                    offlineIsChecked = filter.type == ShopsFilter.Type.OFFLINE
                )
            }
            is ShopsCountChanged -> previousState.copy(
                offlineTotal = resourceReader.getFormattedString(
                    R.string.start_shops_offline,
                    event.offline
                ),
                onlineTotal = resourceReader.getFormattedString(
                    R.string.start_shops_online,
                    event.online
                )
            )
            is PartnersFromMapResult->
                previousState.copy(
                    mapList = event.partners,
                    offlineTotalFromMapCount = event.total,
                    hideRefresherCommand = Unit
                )
            is LoadPageResult -> previousState.copy(
                hideRefresherCommand = Unit,
                page = event.list,
                counter = previousState.counter.increment()
            )
            is LoadNextPageStart -> previousState
            is LoadPageState -> previousState.copy(pageState = event.state)
            is StartSearch, is ItemEventClickStart -> previousState
            is StartRefreshShops -> {
                // A refresh bumps the counter and inverts reloadList, so each refresh yields a
                // value different from the last one. It clears the current page.
                // reloadListRefresher and hideRefresherCommand are set only while the map is
                // visible; in list or tile view they become false and null.
                previousState.copy(
                    counter = previousState.counter.increment(),
                    reloadListRefresher = previousState.visibleState.isMap,
                    reloadList = !previousState.reloadList,
                    hideRefresherCommand = Unit.takeIf { previousState.visibleState.isMap },
                    page = null
                )
            }
            is FavoriteStateChange -> {
                previousState.copy(newFavoriteState = event.favoriteState)
            }
            is ClearHideRefresherCommand -> previousState.copy(
                hideRefresherCommand = null
            )
            is OnButtonClick -> previousState.copy(
                visibleState = event.visibleState,
                reloadListRefresher = previousState.visibleState.isMap && !event.visibleState.isMap
            )
            is MapRectangleChange -> previousState.copy(
                rectangle = event.rectangle
            )
            is SwitplanetPress -> previousState
            else -> previousState
        }
    }


}
