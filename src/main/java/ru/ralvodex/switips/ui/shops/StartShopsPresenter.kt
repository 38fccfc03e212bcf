/*
 * Drives the start shops screen as an MVI presenter: createIntents turns view streams and model
 * streams into StartShopsScreenEvent objects, reduce folds each event into a copied ViewState, and
 * commandReducer maps an event to an optional deferred action such as navigation or a model call.
 * Filter edits loop through filterRelay: a VIP, gold, card or QR toggle changes
 * notAppliedShopsFilter in reduce, commandReducer passes that filter to emitFilter, and the relay
 * stream in createIntents waits for two quiet seconds before asking shopsMapFilterModel for a new
 * shop count. Some model calls run directly in intent doOnNext hooks rather than in commands.
 */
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
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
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
 * Top-level shorthand for RouterTransitionType.None; having no visibility modifier, it is public
 * and visible outside this file.
 */
val none = RouterTransitionType.None

/**
 *  The main processing part of the businesslogic information.
 *  Synchronizes the data display with changes in models and intentions,
 *  processes user requests
 */
class StartShopsPresenter(
    private val scope: Scope,
    private val router: Router<SwitipsRoute, RouteContext>,
    val shopsMapFilterModel: ShopsMapFilterModel,
    private val locationModel: LocationModel,
    val shopsModel: ShopModel,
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
     * Carries filters from emitFilter to the debounced count query in createIntents. A
     * PublishRelay keeps no value, so filters accepted before that intent is subscribed are not
     * replayed, and a relay never sends a terminal event.
     */
    private val filterRelay = PublishRelay.create<ShopsFilter>()

    /**
     * A getter, so each read builds a fresh default ViewState.
     */
    override val initialState get() = StartShopsScreen.ViewState()

    /**
     * Streams written as intent(View::member) come from the view; those written as intent {
     * model.call() } ignore the view and read model streams.
     */
    override fun createIntents(): List<Observable<out StartShopsScreenEvent>> {
        // ClearedData sets clearedAdapterData back to null, undoing the true written by
        // FilterChanged.
        val clearData = intent(StartShopsScreen.View::adapterDataClears)
            .map { ClearedData }
        // Every emitted query becomes StartSearchShops, whose command navigates to
        // ShopsSearchScreen; reduce leaves the state as it is.
        val startSearchShops = intent(StartShopsScreen.View::searchQueryChanges)
            .map { StartSearchShops(it) }
        // HideShopList clears isShowListShops, the flag that SelectShopStarted sets.
        val hideShopList = intent(StartShopsScreen.View::hideShopListRequests)
            .map { HideShopList() }
        // ShowStarted closes the search and filter panels in reduce and, as a command, applies
        // notAppliedShopsFilter through shopsMapFilterModel.updateFilter.
        val showStarted = intent(StartShopsScreen.View::showClicks)
            .map { ShowStarted() }
        // The command for these clicks is built by ItemClickHandler.createClickAction from the
        // wrapped adapter event.
        val evenItemShop = intent(StartShopsScreen.View::partnerEvents)
            .map { ItemEventClickStart(it) }
        // Each emission goes through the ShopWithPromoCount constructor; reduce stores its
        // promoCount.
        val shopWithPromoCount = intent { shopsModel.shopWithPromoCount() }
            .map(::ShopWithPromoCount)
        // Only the fact of a change is kept: LoadCitiesLocation carries nothing and reduce ignores
        // it. The load itself starts in onFirstAttach.
        val loadCitiesLocation = intent { locationModel.citiesState() }
            .map { LoadCitiesLocation() }
        // SwitplanetPress makes commandReducer toggle the switplanet flag on the map filter.
        val switplanetPress = intent(StartShopsScreen.View::switplanetClicks)
            .map { SwitplanetPress }

        // The theme preference is read once, when this lambda runs; later changes to it do not
        // reach this stream.
        return listOf<Observable<out StartShopsScreenEvent>>(
            intent { Observable.just(preferencesModel.isUseLightThemeEnabled()) }
                .map(::ThemeIsLightEvent),
            intent(StartShopsScreen.View::mapShopClicks)
                .map(::SelectShopStarted),
            intent { shopsMapFilterModel.observeFilter() }
                .map { FilterChanged(it) },
            intent { categoriesModel.categoriesStateChange() }
                .map {
                    // Errors become user messages through toUserMessage; a null error stays null,
                    // so the state then carries no message.
                    CategoriesRefreshStateChange(
                        LceStateGeneric(it.isLoading, it.content, it.error?.toUserMessage(resourceReader))
                    )
                },
            intent { shopsModel.promoCountState() }
                .map {
                    PromoCountStateChange(
                        LceStateGeneric(it.isLoading, it.content, it.error?.toUserMessage(resourceReader))
                    )
                },
            intent { categoriesModel.popularCategories().distinctUntilChanged() }
                .map { CategoriesRefreshResult(it) },
            intent(StartShopsScreen.View::categorySelected)
                .doOnNext { categoriesModel.selectCategoryOnMap(it, null) }
                .map { SelectedCategory(it) },
            intent(StartShopsScreen.View::subcategorySelected)
                .doOnNext { pair ->
                    pair.first?.let { category ->
                        categoriesModel.selectCategoryOnMap(category, pair.second)
                    }
                }
                .map { SelectedSubCategoryPanel(it) },
            // resets the category and the location to their defaults
            intent(StartShopsScreen.View::resetClicks)
                .doOnNext {
                    // These calls run in doOnNext as each click passes, not in commandReducer; the
                    // DummyEvent that follows changes no state and maps to no command.
                    categoriesModel.selectCategoryOnMap(Category.ALL, null)
                    selectedLocationModel.updateLocation(Location.EMPTY)
                }
                .map { DummyEvent },
            intent {
                // Both the map selection and the filter's category pair feed CategorySelected;
                // distinctUntilChanged applies only to the filter branch, so a filter emission
                // with the same category and subcategory is dropped, while map selections pass
                // every time.
                Observable.merge(
                    categoriesModel.observeSelectedCategoryOnMap(),
                    shopsMapFilterModel.observeFilter()
                        .map { it.category to it.subcategory }
                        .distinctUntilChanged()
                )
            }
                .map { CategorySelected(it.first, it.second) },
            intent(StartShopsScreen.View::pageRequests)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(::LoadNextPageStarted),
            intent { shopsModel.loadPageState() }
                .map { state ->
                    LoadPageStateChange(
                        LceStateGeneric(state.isLoading, state.content, state.error?.toUserMessage(resourceReader))
                    )
                },
            intent { shopsModel.partnersFromMapWithPromoCount().map { it.first } }
                .map(::LoadPageResult),
            intent(StartShopsScreen.View::searchClicks)
                .map { OpenSearch },
            intent(StartShopsScreen.View::closeSearchClicks)
                .map { CloseSearch },
            intent(StartShopsScreen.View::filterClicks)
                .map { OpenFilter },
            intent(StartShopsScreen.View::closeFilterClicks)
                .map { CloseFilter },
            intent(StartShopsScreen.View::categoryClicks)
                .map { StartOpenCategoriesScreen() },
            intent(StartShopsScreen.View::locationClicks)
                .map { StartOpenLocationScreen() },
            intent(StartShopsScreen.View::qrCodeChanges)
                .map { QrCodeChanged(it) },
            intent { categoriesModel.filteredCategory() }
                .map { FilteredCategory(it.first, it.second) },
            intent { shopsMapFilterModel.shopsCount() }
                .map { CountResult(it) },
            intent { shopsMapFilterModel.countState() }
                .map { state ->
                    CountStateChange(
                        LceStateGeneric(state.isLoading, state.content, state.error?.toUserMessage(resourceReader))
                    )
                },
            intent(StartShopsScreen.View::retryClicks)
                .map { UpdateCategoryStarted },
            intent(StartShopsScreen.View::vipChanges)
                .map(::VipChanged),
            intent(StartShopsScreen.View::goldChanges)
                .map(::GoldChanged),
            intent(StartShopsScreen.View::switipsCardChanges)
                .map(::SwitipsCardChanged),
            intent { shopsMapFilterModel.countRequests() }
                .map { UpdateCountStarted() },
            // filter edits are debounced before the shops count is queried
            intent { filterRelay }
                .debounce(2, TimeUnit.SECONDS)
                .observeOn(schedulers.mainThread())
                .doOnNext { shopsMapFilterModel.updateCount(it, FilterQueryType.FROM_SHOP) }
                .map { UpdateCountQueryStarted() },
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
     * Starts the category refresh and the cities load; their progress comes back through the
     * categoriesStateChange and citiesState intents.
     */
    override fun onFirstAttach() {
        categoriesModel.refreshCategories()
        locationModel.request(LocationModelImpl.Request.LoadCities())
    }

    /**
     * Returns an action to run later, or null for none. Most branches wrap their work in a lambda,
     * so nothing happens until it is invoked; the branches that call router.navigateTo directly
     * build the navigation now and only invoke it inside the returned lambda.
     */
    override fun commandReducer(
        previousState: StartShopsScreen.ViewState,
        newState: StartShopsScreen.ViewState,
        event: StartShopsScreenEvent
    ): (() -> Unit)? {
        // Event types not listed fall to else and get no command, so a new event type compiles
        // here without any action.
        return when (event) {
            is SelectedCategoryPanel -> {
                {
                    // A null category does nothing.
                    event.category?.let { categoriesModel.selectCategoryOnMap(it, null) }
                }
            }
            is SelectedSubCategoryPanel -> {
                {
                    // Only the pair's first element is checked for null; the second is passed on
                    // as it is, null included.
                    event.category.first?.let { category ->
                        categoriesModel.selectCategoryOnMap(category, event.category.second)
                    }
                }
            }
            is StartSearchShops -> {
                {
                    val route = SwitipsRoute.ShopsSearchScreen
                    // scope.name is cast to String; a name of any other type throws
                    // ClassCastException when the action runs.
                    val context = RouteContext(scope.name as String, none)
                    // navigateTo builds the navigation and the trailing call performs it, both
                    // only when the action runs.
                    router.navigateTo(route, context)()
                }
            }
            is CloseSearch -> {
                {
                    // Goes back to StartShopsScreen when the action runs.
                    router.backTo(SwitipsRoute.StartShopsScreen)()
                }
            }
            is StartOpenCategoriesScreen -> {
                // Called while reducing: the route and context are built now, and the lambda only
                // invokes the function navigateTo returned.
                router.navigateTo(
                    SwitipsRoute.CategoriesScreen(next = CategoryNext.Next.ShopsByCategory),
                    RouteContext(scope.name as String, none)
                ).let { navigate -> { navigate() } }
            }
            is UpdateCategoryStarted -> {
                // returns to the categories screen if it is already on the back stack
                val categoriesTransaction = router.backstack()
                    .firstOrNull { it.tag() == SwitipsRoute.CategoriesScreen().path }
                // The back stack is read while reducing, not when the action runs. Example: with a
                // categories transaction on the stack, the action goes back to it; otherwise it
                // pushes a new CategoriesScreen. Both routes carry StartShopsScreen's simple class
                // name as owner.
                val navigate = if (categoriesTransaction != null) {
                    val nav = SwitipsRoute.CategoriesScreen(owner = SwitipsRoute.StartShopsScreen::class.java.simpleName)
                    router.backTo(nav)
                } else {
                    val nav = SwitipsRoute.CategoriesScreen(owner = SwitipsRoute.StartShopsScreen::class.java.simpleName)
                    // No transition type is passed here, so RouteContext's own default applies,
                    // unlike the none used elsewhere.
                    val context = RouteContext(scope.name as String)
                    router.navigateTo(nav, context)
                }
                // Leaves commandReducer early with this action; the when value is not used for
                // this branch.
                return { navigate() }
            }
            is StartOpenLocationScreen -> {
                // Same LocationScreen route as OpenLocation, but with the none transition.
                router.navigateTo(SwitipsRoute.LocationScreen, RouteContext(scope.name as String, none))
                    .let { navigate -> { navigate() } }
            }
            is DummyEvent -> null
            is LoadNextPageStarted -> {
                {
                    // Without an applied shopFilter no page is loaded. Page requests reach here
                    // after a 500 ms debounce, so only the last request in a burst is loaded, with
                    // that event's page size and number.
                    newState.shopFilter?.let { shopsModel.loadPageWithPromo(event.page.size, event.page.number, it) }
                }
            }
            is OpenLocation -> {
                // Same route as StartOpenLocationScreen, but RouteContext gets no transition type.
                router.navigateTo(SwitipsRoute.LocationScreen, RouteContext(scope.name as String))
                    .let { navigate -> { navigate() } }
            }
            is SelectedCategory -> {
                {
                    event.category?.let { category ->
                        categoriesModel.selectCategoryOnMap(category, null)
                    }
                }
            }
            is VipChanged -> {
                {
                    // newState.notAppliedShopsFilter holds the copy reduce made with the new VIP
                    // value; emitting it restarts the two-second debounce on filterRelay. Example:
                    // toggling VIP and then gold within two seconds ends in one updateCount call
                    // that carries both changes.
                    emitFilter(newState.notAppliedShopsFilter)
                }
            }
            is GoldChanged -> {
                {
                    emitFilter(newState.notAppliedShopsFilter)
                }
            }
            is SwitipsCardChanged -> {
                {
                    emitFilter(newState.notAppliedShopsFilter)
                }
            }
            is QrCodeChanged -> {
                {
                    emitFilter(newState.notAppliedShopsFilter)
                }
            }
            is FilterChanged -> {
                {
                    // The filter came from the map filter model: syncing the flag back would save
                    // it and emit it again, endlessly (the flag flipping each time).
                    emitFilter(newState.shopFilter)
                }
            }
            is ShowStarted -> {
                {
                    // Show applies the filter edited on the sheet.
                    newState.notAppliedShopsFilter?.let { shopsMapFilterModel.updateFilter(it) }
                }
            }
            is ItemEventClickStart ->
                ItemClickHandler.createClickAction(shopsModel,
                    scope.name as String, scope, router, event.partnerAdapterEvent)
            is SwitplanetInfo -> {
                // Opens the switplanet screen with the none transition; reduce keeps the state as
                // it is.
                router.navigateTo(SwitipsRoute.ShopsSwitplanetScreen, RouteContext(scope.name as String, none))
                    .let { navigate -> { navigate() } }
            }
            is SwitplanetPress -> {
                {
                    // Runs before emitFilter. reduce does not change the state for
                    // SwitplanetPress, so switplanetIsChecked is the value from the last
                    // FilterChanged.
                    syncMapFilter(newState)
                    // Sends shopFilter as it was before the flag change to the count query.
                    emitFilter(newState.shopFilter)
                }
            }
            else -> null
        }
    }

    /**
     * Null filters are skipped, so a state with no filter triggers no count query.
     */
    fun emitFilter(filter: ShopsFilter?) {
        if (filter != null) {
            filterRelay.accept(filter)
        }
    }

    /**
     * Asks the map filter model to set the switplanet flag to the opposite of switplanetIsChecked.
     * Example: an unchecked state (false) gives updateFilterFlag(filter, true).
     */
    fun syncMapFilter(state: StartShopsScreen.ViewState) {
        try {
            // A null shopFilter throws here; the catch below logs it and nothing is updated.
            val filter = state.shopFilter!!
            val enable = !state.switplanetIsChecked
            shopsMapFilterModel.updateFilterFlag(filter, enable)
        } catch (npe: NullPointerException) {
            // The catch also swallows any NullPointerException thrown from updateFilterFlag,
            // logging it through Timber.
            Timber.e(npe)
        }
    }

    /**
     * Builds each new state by copying previousState, so fields an event does not name keep their
     * values. filter falls back to the applied shopFilter; if both are null, every toggle leaves
     * notAppliedShopsFilter null.
     */
    override fun reduce(previousState: StartShopsScreen.ViewState, event: StartShopsScreenEvent): StartShopsScreen.ViewState {
        // the filter being edited, or the applied one if nothing is edited yet
        val filter = previousState.notAppliedShopsFilter ?: previousState.shopFilter

        // With no else branch, this when must name every event type to compile. FilterChanged
        // replaces both shopFilter and notAppliedShopsFilter, dropping unapplied toggles, clears
        // nextPage and sets clearedAdapterData to true. CategorySelected drops the subcategory
        // when the category is Category.ALL, and UpdateCountStarted sets the count state to
        // loading.
        return when (event) {
            is ThemeIsLightEvent ->
                previousState.copy(isLightTheme = event.isLightTheme)
            is FilterChanged ->
                previousState.copy(
                    category = event.filter.category,
                    subcategory = event.filter.subcategory,
                    location = event.filter.location.name,
                    shopFilter = event.filter,
                    filterIsChecked = !event.filter.isDefault(),
                    notAppliedShopsFilter = event.filter,
                    hasFilter = !event.filter.isDefault(),
                    nextPage = null,
                    clearedAdapterData = true,
                    switplanetIsChecked = event.filter.isSwitplanet()
                )
            is StartOpenCategoriesScreen ->
                previousState
            is StartOpenLocationScreen ->
                previousState
            is DummyEvent ->
                previousState
            is OpenSearch ->
                previousState.copy(
                    isShowSearch = true,
                    isShowFilter = false,
                    isShowCategory = false,
                    isShowIconsSearchAndFilter = false,
                    isShowListShops = false
                )
            is CloseSearch ->
                previousState.copy(
                    isShowSearch = false,
                    isShowFilter = false,
                    isShowCategory = true,
                    isShowIconsSearchAndFilter = true
                )
            is OpenFilter ->
                previousState.copy(isShowSearch = false, isShowFilter = true, isShowCategory = false)
            is CloseFilter ->
                previousState.copy(isShowSearch = false, isShowFilter = false, isShowCategory = true)
            is CategoriesRefreshStateChange ->
                previousState.copy(categoriesState = event.state)
            is CategoriesRefreshResult ->
                previousState.copy(categories = event.categories)
            is SelectedCategoryPanel,
            is LoadNextPageStarted ->
                previousState
            is LoadPageStateChange ->
                previousState.copy(nextPageState = event.state)
            is LoadPageResult ->
                previousState.copy(nextPage = event.shopsListOnStartShops)
            is OpenLocation,
            is UpdateCategoryStarted,
            is SelectedCategory,
            is SelectedSubCategoryPanel ->
                previousState
            is FilteredCategory ->
                previousState.copy(
                    categoryInFilter = resourceReader.categoryTitle(event.category, event.subcategory),
                    allCategory = event.category.id == ""
                )
            is VipChanged ->
                previousState.copy(
                    notAppliedShopsFilter = filter?.copy(isVip = event.isVip))
            is GoldChanged ->
                previousState.copy(
                    notAppliedShopsFilter = filter?.copy(isGold = event.isGold))
            is SwitipsCardChanged ->
                previousState.copy(
                    notAppliedShopsFilter = filter?.copy(isSwitipsCard = event.isSwitipsCard))
            is QrCodeChanged ->
                previousState.copy(
                    notAppliedShopsFilter = filter?.copy(isQrCode = event.isQrCode))
            is CountResult ->
                previousState.copy(refreshShopsNumber = event.count)
            is CountStateChange ->
                previousState.copy(refreshShopsNumberState = event.state)
            is SelectShopStarted ->
                previousState.copy(
                    isShowListShops = true,
                    selectedShop = event.shop
                )
            is CategorySelected ->
                previousState.copy(
                    subcategory = if (event.category == Category.ALL) null else event.subcategory,
                    categoryFromPanel = event.category
                )
            is ClearedData ->
                previousState.copy(clearedAdapterData = null)
            is StartSearchShops ->
                previousState
            is UpdateCountStarted ->
                previousState.copy(refreshShopsNumberState = LceStateGeneric.loading())
            is UpdateCountQueryStarted ->
                previousState
            is ShowStarted ->
                previousState.copy(isShowSearch = false, isShowFilter = false, isShowCategory = true)
            is ItemEventClickStart ->
                previousState
            is ShopWithPromoCount ->
                previousState.copy(shopWithPromoCount = event.promoCount)
            is PromoCountStateChange ->
                previousState
            is HideShopList ->
                previousState.copy(isShowListShops = false)
            is LoadCitiesLocation,
            is DeliveryAvailableChanged,
            is SwitplanetInfo,
            is SwitplanetPress ->
                previousState
        }
    }
}
