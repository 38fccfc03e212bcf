package ru.ralvodex.switips.ui.shops

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.shops.FilterQueryType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.location.LocationModel
import ru.ralvodex.switips.domain.location.LocationModelImpl
import ru.ralvodex.switips.domain.location.SelectedLocationModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModel
import ru.ralvodex.switips.ui.core.mappers.categoryTitle
import ru.ralvodex.switips.ui.core.mappers.toUserMessage
import ru.ralvodex.switips.ui.routing.CategoryNext
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.partnerlist.ItemClickHandler
import timber.log.Timber
import toothpick.Scope

/**
 *  The main processing part of the businesslogic information.
 *  Synchronizes the data display with changes in models and intentions,
 *  processes user requests
 */
internal class StartShopsPresenter(
    private val scope: Scope,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val shopsMapFilterModel: ShopsMapFilterModel,
    private val locationModel: LocationModel,
    private val shopsModel: ShopModel,
    private val preferencesModel: AppPreferencesModel,
    private val categoriesModel: CategoryModel,
    private val selectedLocationModel: SelectedLocationModel,
    private val resourceReader: ResourceReader,
    schedulers: AppSchedulers
) : BaseMviPresenter<
    StartShopsScreen.View,
    StartShopsScreen.ViewState,
    StartShopsScreenEvent>(schedulers) {

    /**
     * Filter edits from the toggles are pushed here and applied only after two quiet seconds (see
     * the filterRelay intent below). A PublishRelay keeps nothing, so a filter emitted before that
     * intent subscribes is lost.
     */
    private val filterRelay = PublishRelay.create<ShopsFilter>()

    /**
     * Every field starts from the ViewState defaults. Filter and edited filter stay unset until
     * the first FilterChanged arrives.
     */
    override val initialState get() = StartShopsScreen.ViewState()

    /**
     * Each intent maps its source to one event type. The reducer handles that event, and
     * commandReducer may then attach a side effect.
     */
    override fun createIntents(): List<Observable<out StartShopsScreenEvent>> {
        // ClearedData resets isFilterChanged to null, undoing the true set by FilterChanged.
        val clearData = intent(StartShopsScreen.View::clearDataIntent)
            .map { ClearedData }
        val startSearchShops = intent(StartShopsScreen.View::startSearchShopsIntent)
            .map { StartSearchShops }
        val hideShopList = intent(StartShopsScreen.View::hideShopListIntent)
            .map { HideShopList }
        val showStarted = intent(StartShopsScreen.View::showStartedIntent)
            .map { ShowStarted }
        val evenItemShop = intent(StartShopsScreen.View::itemClickIntent)
            .map { ItemEventClickStart(it) }
        // The emitted value is handed unchanged to ShopWithPromoCount, which the reducer stores as
        // shopWithPromoCount.
        val shopWithPromoCount = intent { shopsModel.shopWithPromoCount() }
            .map(::ShopWithPromoCount)
        // Only the fact that the cities state emitted is kept. Its content is dropped, and the
        // reducer leaves the state unchanged for it.
        val loadCitiesLocation = intent { locationModel.citiesState() }
            .map { LoadCitiesLocation }
        val switplanetPress = intent(StartShopsScreen.View::switplanetPressIntent)
            .map { SwitplanetPress }

        // The theme preference is read once when this intent subscribes. Later changes are not
        // observed.
        return listOf<Observable<out StartShopsScreenEvent>>(
            intent { Observable.just(preferencesModel.isLightTheme()) }
                .map(::ThemeIsLightEvent),
            intent { shopsMapFilterModel.selectedShop() }
                .map(::SelectShopStarted),
            intent { shopsMapFilterModel.stateChanges() }
                .map { FilterChanged(it) },
            intent { categoriesModel.refreshState() }
                .map {
                    // A null error stays null; any other error is turned into a user-facing
                    // message before it reaches the state.
                    CategoriesRefreshStateChange(
                        LceStateGeneric(it.status, it.content, it.error?.toUserMessage(resourceReader))
                    )
                },
            intent { shopsModel.promoCountState() }
                .map {
                    PromoCountStateChange(
                        LceStateGeneric(it.status, it.content, it.error?.toUserMessage(resourceReader))
                    )
                },
            intent { categoriesModel.popularCategories().distinctUntilChanged() }
                .map { CategoriesRefreshResult(it) },
            intent(StartShopsScreen.View::selectCategoryIntent)
                .doOnNext { categoriesModel.selectCategoryOnMap(it, null) }
                .map { SelectedCategory(it) },
            intent(StartShopsScreen.View::selectSubcategoryIntent)
                .doOnNext { pair ->
                    pair.first?.let { category ->
                        categoriesModel.selectCategoryOnMap(category, pair.second)
                    }
                }
                .map { SelectedSubCategoryPanel(it.first, it.second) },
            // resets the category and the location to their defaults
            intent(StartShopsScreen.View::resetFilterIntent)
                .doOnNext {
                    // Reset changes only the models. DummyEvent leaves the view state unchanged
                    // and has no command, so the screen picks up the reset through the model
                    // streams.
                    categoriesModel.selectCategoryOnMap(Category.EMPTY, null)
                    selectedLocationModel.selectLocation(Location.EMPTY)
                }
                .map { DummyEvent },
            intent {
                // Category selections made through the model and those carried by filter changes
                // feed the same event. Only the filter side is deduplicated, so an unrelated
                // filter change does not re-emit the same category pair.
                Observable.merge(
                    categoriesModel.selectedCategory(),
                    shopsMapFilterModel.filterChanges()
                        .map { it.category to it.subcategory }
                        .distinctUntilChanged()
                )
            }
                .map { CategorySelected(it.first, it.second) },
            intent(StartShopsScreen.View::loadNextPageIntent)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map { LoadNextPageStarted },
            intent { shopsModel.loadPageState() }
                .map { state ->
                    LoadPageStateChange(
                        LceStateGeneric(state.status, state.content, state.error?.toUserMessage(resourceReader))
                    )
                },
            intent { shopsModel.partnersFromMapWithPromoCount().map { it.first } }
                .map(::LoadPageResult),
            intent(StartShopsScreen.View::openSearchIntent)
                .map { OpenSearch },
            intent(StartShopsScreen.View::closeSearchIntent)
                .map { CloseSearch },
            intent(StartShopsScreen.View::openFilterIntent)
                .map { OpenFilter },
            intent(StartShopsScreen.View::closeFilterIntent)
                .map { CloseFilter },
            intent(StartShopsScreen.View::openCategoriesIntent)
                .map { StartOpenCategoriesScreen },
            intent(StartShopsScreen.View::openLocationIntent)
                .map { StartOpenLocationScreen },
            intent(StartShopsScreen.View::qrCodeChangeIntent)
                .map { QrCodeChanged(it) },
            intent { categoriesModel.filteredCategory() }
                .map { FilteredCategory(it.first, it.second) },
            intent { shopsMapFilterModel.shopsCount() }
                .map { CountResult(it) },
            intent { shopsMapFilterModel.countState() }
                .map { state ->
                    CountStateChange(
                        LceStateGeneric(state.status, state.content, state.error?.toUserMessage(resourceReader))
                    )
                },
            intent(StartShopsScreen.View::updateCategoryIntent)
                .map { UpdateCategoryStarted },
            intent(StartShopsScreen.View::vipChangeIntent)
                .map(::VipChanged),
            intent(StartShopsScreen.View::goldChangeIntent)
                .map(::GoldChanged),
            intent(StartShopsScreen.View::switipsCardChangeIntent)
                .map(::SwitipsCardChanged),
            intent { shopsMapFilterModel.countRequests() }
                .map { UpdateCountStarted },
            // filter edits are debounced before the shops count is queried
            intent { filterRelay }
                .debounce(2, TimeUnit.SECONDS)
                .observeOn(schedulers.io())
                .doOnNext { shopsMapFilterModel.applyFilter(it, FilterQueryType.FROM_SHOP) }
                .map { UpdateCountQueryStarted },
            clearData,
            startSearchShops,
            showStarted,
            evenItemShop,
            shopWithPromoCount,
            hideShopList,
            loadCitiesLocation,
            switplanetPress
        )
    }

    /**
     * These requests start the loads whose progress and results arrive through the refreshState
     * and citiesState intents.
     */
    override fun onFirstViewAttach() {
        categoriesModel.refresh()
        locationModel.request(LocationModelImpl.Request.LoadCities())
    }

    override fun commandReducer(
        previousState: StartShopsScreen.ViewState,
        newState: StartShopsScreen.ViewState,
        event: StartShopsScreenEvent
    ): (() -> Unit)? {
        // Returns the side effect to run for this event, or null when the event has none.
        return when (event) {
            is SelectedCategoryPanel -> {
                {
                    // With a null subcategory, selecting a category also drops any previously
                    // chosen subcategory.
                    categoriesModel.selectCategoryOnMap(event.category, null)
                }
            }
            is SelectedSubCategoryPanel -> {
                {
                    // A pair with no category is ignored, so a subcategory is never selected on
                    // its own.
                    event.category?.let { category ->
                        categoriesModel.selectCategoryOnMap(category, event.subcategory)
                    }
                }
            }
            is StartSearchShops -> {
                {
                    // Here the route is built and navigated inside the command itself, so nothing
                    // happens until the command runs.
                    val route = SwitipsRoute.SearchCombineScreen(initialTabNumber = 1)
                    // scope.name is cast to String; a scope with a non-String name throws
                    // ClassCastException here.
                    val context = RouteContext(scope.name as String, none)
                    router.navigateTo(route, context)()
                }
            }
            is CloseSearch -> {
                {
                    // Closes whatever is selected in this screen's scope.
                    router.finishSelected(RouteContext(scope.name as String))
                }
            }
            is StartOpenCategoriesScreen -> {
                // navigateTo is called while the command is being built. Only the returned
                // function runs later, when the command is executed.
                router.navigateTo(
                    SwitipsRoute.CategoriesScreen(next = CategoryNext.Next.ShopsByCategory),
                    RouteContext(scope.name as String, none)
                ).let { navigate -> { navigate() } }
            }
            is UpdateCategoryStarted -> {
                // returns to the categories screen if it is already on the back stack
                val categoriesTransaction = router.backstack()
                    .firstOrNull { it.tag() == SwitipsRoute.CategoriesScreen().tag }
                val navigate = if (categoriesTransaction != null) {
                    val nav = SwitipsRoute.CategoriesScreen(sourceScreen = SwitipsRoute.StartShopsScreen::class.java.simpleName)
                    router.backTo(nav)
                } else {
                    val nav = SwitipsRoute.CategoriesScreen(sourceScreen = SwitipsRoute.StartShopsScreen::class.java.simpleName)
                    val context = RouteContext(scope.name as String)
                    router.navigateTo(nav, context)
                }
                // This returns from commandReducer directly instead of yielding a value from the
                // when.
                return { navigate() }
            }
            is StartOpenLocationScreen -> {
                // Opens the location screen in this screen's scope. The route context is built the
                // same way as for the categories screen.
                router.navigateTo(SwitipsRoute.LocationScreen, RouteContext(scope.name as String, none))
                    .let { navigate -> { navigate() } }
            }
            is DummyEvent -> null
            is LoadNextPageStarted -> {
                {
                    // The next page is requested with the applied filter, not the one still being
                    // edited.
                    shopsModel.loadNextPage(newState.filter)
                }
            }
            is OpenLocation -> {
                router.navigateTo(SwitipsRoute.LocationScreen, RouteContext(scope.name as String))
                    .let { navigate -> { navigate() } }
            }
            is SelectedCategory -> {
                {
                    // A null category selects nothing.
                    event.category?.let { category ->
                        categoriesModel.selectCategoryOnMap(category, null)
                    }
                }
            }
            is VipChanged -> {
                {
                    // The map filter is synced before the filter is queued, so the map flag is
                    // updated at once while the count query waits for the debounce.
                    syncMapFilter(newState)
                    emitFilter(newState.filter)
                }
            }
            is GoldChanged -> {
                {
                    syncMapFilter(newState)
                    emitFilter(newState.filter)
                }
            }
            is SwitipsCardChanged -> {
                {
                    syncMapFilter(newState)
                    emitFilter(newState.filter)
                }
            }
            is QrCodeChanged -> {
                {
                    syncMapFilter(newState)
                    emitFilter(newState.filter)
                }
            }
            is FilterChanged -> {
                {
                    syncMapFilter(newState)
                    emitFilter(newState.filter)
                }
            }
            is ShowStarted -> {
                {
                    // Showing the screen resyncs the map flag but does not query the count again.
                    syncMapFilter(newState)
                }
            }
            is ItemEventClickStart ->
                ItemClickHandler.createClickAction(shopsModel,
                    scope.name as String, scope, router, event.item)
            is SwitplanetInfo -> {
                // As with the other routes, navigation is prepared now and performed when the
                // command runs.
                router.navigateTo(SwitipsRoute.ShopsSwitplanetScreen, RouteContext(scope.name as String, none))
                    .let { navigate -> { navigate() } }
            }
            is SwitplanetPress -> {
                {
                    syncMapFilter(newState)
                    emitFilter(newState.filter)
                }
            }
            else -> null
        }
    }

    /**
     * Queues a filter for the debounced count query. Rapid toggles within two seconds result in
     * one applyFilter call with the last filter.
     */
    fun emitFilter(filter: ShopsFilter?) {
        // A null filter is dropped, so the debounced applyFilter never runs for it.
        if (filter != null) {
            filterRelay.accept(filter)
        }
    }

    /**
     * Mirrors the filter's online flag into the map filter model. It is a no-op when the state has
     * no filter.
     */
    fun syncMapFilter(state: StartShopsScreen.ViewState) {
        try {
            // When the state has no filter, this throws and the catch below logs it. So a missing
            // filter makes the sync do nothing instead of crashing the command.
            val filter = state.filter!!
            // The flag passed to the map filter is the inverse of isOnline. An online filter
            // disables it.
            val enable = !state.isOnline
            shopsMapFilterModel.updateFilterFlag(filter, enable)
        } catch (npe: NullPointerException) {
            Timber.e(npe)
        }
    }

    override fun reduce(previousState: StartShopsScreen.ViewState, event: StartShopsScreenEvent): StartShopsScreen.ViewState {
        // the filter being edited, or the applied one if nothing is edited yet
        val filter = previousState.editedFilter ?: previousState.filter

        // There is no else branch, so each new StartShopsScreenEvent type needs its own entry
        // here.
        return when (event) {
            is ThemeIsLightEvent ->
                previousState.copy(isLightTheme = event.isLight)
            is FilterChanged ->
                previousState.copy(
                    category = event.filter.category,
                    subcategory = event.filter.subcategory,
                    locationName = event.filter.location.name,
                    filter = event.filter,
                    isFilterApplied = !event.filter.isDefault(),
                    editedFilter = event.filter,
                    hasFilter = !event.filter.isDefault(),
                    pageResult = null,
                    isFilterChanged = true,
                    isOnline = event.filter.isOnline()
                )
            is StartOpenCategoriesScreen ->
                previousState
            is StartOpenLocationScreen ->
                previousState
            is DummyEvent ->
                previousState
            is OpenSearch ->
                previousState.copy(
                    isSearchOpened = true,
                    isFilterOpened = false,
                    isToolbarVisible = false,
                    isMapVisible = false,
                    isShopListVisible = false
                )
            is CloseSearch ->
                previousState.copy(
                    isSearchOpened = false,
                    isFilterOpened = false,
                    isToolbarVisible = true,
                    isMapVisible = true
                )
            is OpenFilter ->
                previousState.copy(isSearchOpened = false, isFilterOpened = true, isToolbarVisible = false)
            is CloseFilter ->
                previousState.copy(isSearchOpened = false, isFilterOpened = false, isToolbarVisible = true)
            is CategoriesRefreshStateChange ->
                previousState.copy(categoriesLceState = event.state)
            is CategoriesRefreshResult ->
                previousState.copy(categories = event.categories)
            is SelectedCategoryPanel,
            is LoadNextPageStarted ->
                previousState
            is LoadPageStateChange ->
                previousState.copy(loadPageState = event.state)
            is LoadPageResult ->
                previousState.copy(pageResult = event.result)
            is OpenLocation,
            is UpdateCategoryStarted,
            is SelectedCategory,
            is SelectedSubCategoryPanel ->
                previousState
            is FilteredCategory ->
                previousState.copy(
                    categoryName = resourceReader.categoryTitle(event.category, event.selectedLocation),
                    isCategoryEmpty = event.category.id == ""
                )
            is VipChanged ->
                previousState.copy(
                    editedFilter = filter?.copy(status = event.enabled))
            is GoldChanged ->
                previousState.copy(
                    editedFilter = filter?.copy(gold = event.enabled))
            is SwitipsCardChanged ->
                previousState.copy(
                    editedFilter = filter?.copy(switipsCards = event.enabled))
            is QrCodeChanged ->
                previousState.copy(
                    editedFilter = filter?.copy(qrCodesScan = event.enabled))
            is CountResult ->
                previousState.copy(count = event.count)
            is CountStateChange ->
                previousState.copy(countLceState = event.state)
            is SelectShopStarted ->
                previousState.copy(
                    isShopListVisible = true,
                    selectedShop = event.shop
                )
            is CategorySelected ->
                previousState.copy(
                    subcategory = if (event.category == Category.EMPTY) null else event.subcategory,
                    selectedCategory = event.category
                )
            is ClearedData ->
                previousState.copy(isFilterChanged = null)
            is StartSearchShops ->
                previousState
            is UpdateCountStarted ->
                previousState.copy(countLceState = LceStateGeneric.loading())
            is UpdateCountQueryStarted ->
                previousState
            is ShowStarted ->
                previousState.copy(isSearchOpened = false, isFilterOpened = false, isToolbarVisible = true)
            is ItemEventClickStart ->
                previousState
            is ShopWithPromoCount ->
                previousState.copy(shopWithPromoCount = event.shopWithCount)
            is PromoCountStateChange ->
                previousState
            is HideShopList ->
                previousState.copy(isShopListVisible = false)
            is LoadCitiesLocation,
            is SwitplanetInfo,
            is SwitplanetPress ->
                previousState
        }
    }
}
