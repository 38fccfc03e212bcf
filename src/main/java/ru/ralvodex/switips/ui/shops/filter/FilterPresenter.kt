/*
 * Drives a shops filter screen in an MVI style: getIntents turns view inputs and model streams
 * into ScreenEvents, reduce folds each event into a new ViewState, and createEffect turns some
 * events into deferred side-effect lambdas. Edits go into a draft, notAppliedShopsFilter, which
 * starts as a copy of the applied shopsFilter. The draft reaches ShopsFilterModel only when the
 * show button is pressed. Each draft change, new filter result or location pick is pushed into
 * filterRelay. That marks the shop count as loading at once and asks the model to recount once
 * edits pause for two seconds. Sort-order events are handed to FilterOrderDelegate for both their
 * state and their effects.
 */
package ru.ralvodex.switips.ui.shops.filter

import com.bluelinelabs.conductor.RouterTransaction
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function0
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.getLocation
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.entities.location.FullLocation
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.shops.FilterQueryType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.location.SelectedLocationModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.domain.shops.country.CountryModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.mappers.getCategoryName
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.routing.FilterScreenOwner
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope

/**
 * The injected scope's name is cast to String and used as the RouteContext for screens started
 * from here. params.owner picks the query type for count requests.
 */
class FilterPresenter(
        private val shopsFilterModel: ShopsFilterModel,
        private val countryModel: CountryModel,
        private val selectedLocationModel: SelectedLocationModel,
        private val categoryModel: CategoryModel,
        private val params: Params,
        private val resourceReader: ResourceReader,
        private val scope: Scope,
        private val router: Router<SwitipsRoute, in RouteContext>,
        schedulers: AppSchedulers
) : BaseMviPresenter<FilterScreen.View, FilterScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Receives every filter that should be counted. It has two subscribers in getIntents: one
     * flips the count state to loading, and the other debounces before calling the model.
     */
    private val filterRelay: PublishRelay<ShopsFilter> = PublishRelay.create()
    /**
     * Holds the reduce and effect logic for OrderEvent, so it is shared between reduce and
     * createEffect.
     */
    private val filterOrderDelegate: FilterOrderDelegate = FilterOrderDelegate()

    /**
     * Every stream is merged into one event flow. Model streams are wrapped with intent so they
     * are subscribed alongside the view. Order changes with a null order and type changes with a
     * null type are dropped before reaching reduce.
     */
    override fun getIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
                intent(FilterScreen.View::closeClicks)
                        .map { BackStarted() },

                intent(FilterScreen.View::showClicks)
                        .map { ShowStarted() },

                intent { countryModel.getCountries() }
                        .map(::CountriesResult),

                intent(FilterScreen.View::orderChanges)
                        .map { order -> OrderEvent.OrderChanged(order) }
                        .filter { event -> event.order != null },

                intent(FilterScreen.View::clearClicks)
                        .map { ClearFilterStarted() },

                intent(FilterScreen.View::typeChanges)
                        .filter { type -> type != null }
                        .map(::TypeChanged),

                intent(FilterScreen.View::vipChanges)
                        .map(::VipChanged),

                intent(FilterScreen.View::favouritesChanges)
                        .map(::FavouritesChanges),

                intent(FilterScreen.View::switplanetChanges)
                        .map(::SwitplanetChanged),

                intent(FilterScreen.View::goldChanges)
                        .map(::GoldChanged),

                intent(FilterScreen.View::switipsCardChanges)
                        .map(::SwitipsCardChanged),

                intent(FilterScreen.View::qrCodeChanges)
                        .map(::QrCodeChanged),

                intent(FilterScreen.View::orderByNearClicks)
                        .map { OrderEvent.StartOrderByNear },

                intent { shopsFilterModel.observeFilter() }
                        .map(::FilterResult),

                intent { shopsFilterModel.observeCount() }
                        .map { count -> CountResult(count) },

                intent { shopsFilterModel.countState() }
                        .map { state ->
                            val errorMessage = state.error?.let { errorToUiMessage(it, resourceReader) }
                            // Turns a domain error into a UI message with resourceReader, keeping
                            // the loading flag and content as they are.
                            CountStateChange(LceStateGeneric(state.isLoading, state.content, errorMessage))
                        },

                intent(FilterScreen.View::locationClicks)
                        .map { LocationChangeStarted },

                intent { filterRelay }
                        .map { UpdateCountStarted() },

                // the shops count is requested only when the filter stays unchanged for 2 seconds
                intent { filterRelay }
                        .debounce(2, TimeUnit.SECONDS)
                        .observeOn(schedulers.mainThread())
                        .doOnNext { query ->
                            shopsFilterModel.updateCount(query, when (params.owner) {
                                // Maps the screen that opened the filter to the kind of count
                                // query: START_SCREEN counts shops and partners, CATEGORY_SCREEN
                                // counts shops only, and LIST_SCREEN counts partners only.
                                FilterScreenOwner.START_SCREEN -> FilterQueryType.FROM_SHOP_AND_PARTNERS
                                FilterScreenOwner.CATEGORY_SCREEN -> FilterQueryType.FROM_SHOP
                                FilterScreenOwner.LIST_SCREEN -> FilterQueryType.FROM_PARTNER
                            })
                        }
                        .map { UpdateCountQueryStarted() },

                intent { shopsFilterModel.goldStatus() }
                        .map(::GoldStatus),

                intent(FilterScreen.View::categoryClicks)
                        .map { UpdateCategoryStarted },

                intent { selectedLocationModel.getSelectedLocation() }
                        .map { location -> SelectedLocation(location) },

                intent { selectedLocationModel.refreshLocationState() }
                        .map { RefreshLocationState(it.lceStateToUiModel(resourceReader)) },

                intent(FilterScreen.View::byNearChanges)
                        .map(OrderEvent::ByNearAvailableChanged),

                intent { shopsFilterModel.observeFilter() }
                        .map(FilterPresenterCreateIntents53.INSTANCE),

                intent { categoryModel.selectedCategory() }
                        .map { category -> SelectedCategory(category) }
        )
    }

    /**
     * Returns a fresh default ViewState on each access instead of caching one.
     */
    override val initialState: FilterScreen.ViewState get() {
        return FilterScreen.ViewState()
    }

    /**
     * Pure state transition, with no side effects here; those live in createEffect.
     * Navigation-only events return the previous state unchanged.
     */
    override fun reduce(previousState: FilterScreen.ViewState, event: ScreenEvent): FilterScreen.ViewState {
        // Edits build on the draft if one exists, or else on the applied filter. For example, if
        // the draft is null and shopsFilter has isVip=false, a VipChanged(true) event creates a
        // draft copied from shopsFilter with isVip=true. If both are null, the draft stays null.
        val prevNonAppliedFilter: ShopsFilter? = previousState.notAppliedShopsFilter
                ?: previousState.shopsFilter
        return when (event) {
            is LocationChangeStarted,
            is UpdateCountQueryStarted,
            is ShowStarted,
            is BackStarted -> previousState

            is CountResult -> previousState.copy(refreshShopsNumber = event.count)

            is CountStateChange -> {
                // Replaces the loading state set by UpdateCountStarted once the model reports
                // progress, content or an error.
                previousState.copy(refreshShopsNumberState = event.state)
            }

            is UpdateCountStarted -> previousState.copy(refreshShopsNumberState = LceStateGeneric.loading())

            is GoldStatus -> previousState.copy(goldStatus = event.isGold)

            is CountriesResult -> previousState.copy(countries = event.countries)

            is SelectedCategory -> previousState

            is FilterResult -> previousState.copy(shopsFilter = event.filter)

            is TypeChanged -> previousState.copy(notAppliedShopsFilter = prevNonAppliedFilter?.copy(type = event.type))

            is GoldChanged -> previousState.copy(notAppliedShopsFilter = prevNonAppliedFilter?.copy(isGold = event.isGold))

            is SwitipsCardChanged -> previousState.copy(notAppliedShopsFilter = prevNonAppliedFilter?.copy(isSwitipsCard = event.isSwitipsCard))

            is QrCodeChanged -> previousState.copy(notAppliedShopsFilter = prevNonAppliedFilter?.copy(isQrCode = event.isQrCode))

            is VipChanged -> previousState.copy(notAppliedShopsFilter = prevNonAppliedFilter?.copy(isVip = event.isVip))

            is FavouritesChanges -> previousState.copy(notAppliedShopsFilter = prevNonAppliedFilter?.copy(isFavorite = event.isFavourite))

            is SwitplanetChanged -> previousState.copy(notAppliedShopsFilter = prevNonAppliedFilter?.copy(isSwitplanet = event.isSwitplanet))


            is ClearFilterStarted -> previousState.copy(
                    notAppliedShopsFilter = ShopsFilter()
                            .copy(location = previousState.location ?: Location.allCountries),
                    shopsFilter = ShopsFilter(ShopsFilter.Order.FIRST_NEW)
            )

            is FilteredCategory -> previousState.copy(
                    category = getCategoryName(resourceReader, event.category, event.subcategory),
                    allCategory = event.category.id == "")

            is SelectedLocation -> {
                // The filter holds the plain Location, while the full location is kept only to
                // build the display name.
                val location = getLocation(event.location)
                val fullLocation = event.location
                // A city shows as "name, country" when the country name is not blank. For example,
                // name "Riga" with country "Latvia" gives "Riga, Latvia", and a blank country
                // gives just "Riga". A country shows its own name.
                val locationName = when (fullLocation) {
                    is FullLocation.City -> if (fullLocation.countryName.isNotBlank()) {
                        "${fullLocation.name}, ${fullLocation.countryName}"
                    } else {
                        fullLocation.name
                    }
                    is FullLocation.Country -> fullLocation.name
                }
                // The location is written into an existing draft only. If notAppliedShopsFilter is
                // null, it stays null here, and only locationName and location change.
                previousState.copy(
                        notAppliedShopsFilter = previousState.notAppliedShopsFilter?.copy(location = getLocation(event.location)),
                        locationName = locationName,
                        location = location)
            }

            is RefreshLocationState, is DeliveryAvailableChanged -> previousState

            is UpdateCategoryStarted -> previousState

            is OrderEvent -> filterOrderDelegate.reduce(event, previousState).also { Timber.d("notAppliedFilter = ${it.notAppliedShopsFilter}") }
        }
    }


    /**
     * Returns a lambda to run after the state update, or null for no effect. The new state is read
     * when the lambda is built, so it reflects this event.
     */
    override fun createEffect(previousState: FilterScreen.ViewState, newState: FilterScreen.ViewState, event: ScreenEvent): (() -> Any?)? {

        when (event) {
            is ShowStarted -> {
                // The draft is applied to the model before the screen is popped, so the caller
                // sees the new filter. With no draft, nothing is applied and the screen still
                // closes.
                return {
                    newState.notAppliedShopsFilter?.let { shopsFilterModel.applyFilter(it) }
                    router.pop().invoke()
                }
            }
            is BackStarted -> {
                // The router command is built now and run later, when the effect lambda is
                // invoked.
                val command = router.pop()
                return { command() }
            }
            is LocationChangeStarted -> {
                // Opens the location picker in this screen's scope. The chosen location comes back
                // through selectedLocationModel as a SelectedLocation event.
                val command = router.start(SwitipsRoute.LocationScreen, RouteContext(scope.name as String))
                return { command() }
            }
            is SelectedLocation -> {
                // A new location changes the filter, so the current draft, or else the applied
                // filter, is pushed into the relay to refresh the shop count.
                return { sendFilterToParam(newState.notAppliedShopsFilter ?: newState.shopsFilter) }
            }
            is SelectedCategory -> {
                // Feeds the selected category back into the category model.
                return { categoryModel.setSelectedCategory(event.category) }
            }
            is ClearFilterStarted -> {
                // Only resets the model's filter. reduce has already replaced the draft and the
                // applied filter with defaults.
                return { shopsFilterModel.resetFilter() }
            }
            is OrderEvent -> return filterOrderDelegate.toCommand(previousState, newState, event)
            is UpdateCategoryStarted -> {
                // routerTransaction ends up non-null when any back-stack entry's tag equals the
                // categories screen path.
                var routerTransaction: RouterTransaction? = null
                router.backstack().forEach {
                    if (it.tag() == SwitipsRoute.CategoriesScreen().path) {
                        routerTransaction = it
                        return@forEach
                    }
                }
                // If a categories screen is already in the back stack, the router goes back to it.
                // Otherwise a new one is started in this screen's scope. Either way, the filter
                // screen's name is passed as the categories screen argument.
                val command = if (routerTransaction != null) {
                    router.backTo(
                            SwitipsRoute.CategoriesScreen(SwitipsRoute.ShopsFilterScreenLong::class.java.simpleName))
                } else {
                    router.start(SwitipsRoute.CategoriesScreen(
                            SwitipsRoute.ShopsFilterScreenLong::class.java.simpleName), RouteContext(scope.name as String))
                }
                return { command() }
            }
            is TypeChanged,
            is VipChanged,
            is FavouritesChanges,
            is SwitplanetChanged,
            is GoldChanged,
            is SwitipsCardChanged,
            is FilterResult,
            is QrCodeChanged -> {
                // Each draft edit, and each newly applied filter from the model, triggers a
                // recount using the draft if present, or else the applied filter.
                return { sendFilterToParam(newState.notAppliedShopsFilter ?: newState.shopsFilter) }
            }
            else -> {
            }
        }
        // Reached by event types that need no side effect, such as count and state results.
        return null
    }

    /**
     * A null filter is ignored, so nothing is counted until either the draft or the applied filter
     * exists.
     */
    fun sendFilterToParam(filter: ShopsFilter?) {
        filter?.let {
            filterRelay.accept(it)
        }
    }

}
