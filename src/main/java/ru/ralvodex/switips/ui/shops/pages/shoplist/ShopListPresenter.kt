/*
 * Runs the shop list screen as an MVI loop. View actions and model streams become ScreenEvents,
 * reduce folds each event into a new immutable ViewState, and commandReducer turns some events
 * into side effects such as page loads, filter or category changes and route pushes. A
 * FilterChanged event clears the loaded page and loads the first 10 shops at offset 0 with that
 * filter. Later page requests reuse the filter stored in state. Results, loading flags and errors
 * flow back through shopModel streams.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.entities.errors.demo.DemoModeError
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.ui.core.mappers.demoModeErrorMessage
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope

class ShopListPresenter constructor(
  private val scope: Scope,
  private val shopModel: ShopModel,
  val shopsFilterModel: ShopsFilterModel,
  private val categoryModel: CategoryModel,
  private val resourceReader: ResourceReader,
  private val preferencesPersistence: AppPreferencesPersistence,
  private val appRouter: Router<SwitipsRoute, in RouteContext>,
  schedulers: AppSchedulers
) : BaseMviPresenter<ShopListScreen.View, ShopListScreen.ViewState, ScreenEvent>(schedulers) {

  /**
   * A getter, so each access builds a fresh default ViewState.
   */
  override val initialState get() = ShopListScreen.ViewState()

  /**
   * Each entry turns one source into one event type: view streams come through intent(View::...)
   * and model streams through the lambda form. Page selections are debounced by 400 ms, so fast
   * scrolling sends only the last request. They are then moved back to the main thread, because
   * RxJava's debounce emits on the computation scheduler. A favorite click calls
   * shopModel.changeFavorite before it becomes an event. Filter clicks map to
   * FavoriteChangeStarted, which commandReducer handles.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> {
    return listOf(
      intent(ShopListScreen.View::pageSelections)
        .debounce(400, TimeUnit.MILLISECONDS)
        .observeOn(schedulers.mainThread())
        .map(::LoadNextPageStarted),
      intent { shopModel.loadPageState() }
        .map { state -> LoadPageStateChange(LceStateGeneric(content = state.data, isLoading = state.isLoading, error = state.error?.errorToUiMessage(resourceReader))) },
      intent { shopModel.observeShops() }
        .map(::LoadPageResult),
      intent(ShopListScreen.View::favoriteClicks)
        .doOnNext { shop -> shopModel.changeFavorite(shop) }
        .map(::ChangeFavoriteStarted),
      intent { shopModel.changeFavoriteState() }
        .map { state ->
          ChangeFavoriteStateChange(ShopListScreen.FavoriteDataState(
            shop = state.shop,
            state = LceStateGeneric(
              content = state.state.data,
              isLoading = state.state.isLoading,
              error = state.state.error?.errorToUiMessage(resourceReader)
          )))
        },
      intent { shopModel.getFavorites() }
        .map(::ChangeFavorite),
      intent(ShopListScreen.View::filterClicks)
        .map { FavoriteChangeStarted() },
      intent { shopsFilterModel.observeFilterState() }
        .map { state -> FilterChange(LceStateGeneric(content = state.data, isLoading = state.isLoading, error = state.error?.errorToUiMessage(resourceReader))) },
      intent { shopsFilterModel.observeFilter() }
        .map(::FilterChanged),
      intent { categoryModel.observeSelectedCategory() }
        .map { selected -> CategoryChanged(selected.first, selected.second) },
      intent(ShopListScreen.View::shopClicks).map(::OpenShopStarted),
      intent(ShopListScreen.View::refreshes).map { RefreshStarted },
      intent { shopsFilterModel.observeCount() }.map { FilteredShopsTotalChanged(it) },
      intent(ShopListScreen.View::openLocationClicks).map { StartOpenLocationScreen }
    )
  }

  /**
   * Returns null for events that have no side effect. Some branches hand another event to command,
   * and these events have their own branches here: GenericDemoError leads to ClearError, and
   * RefreshStarted leads to LoadNextPageStarted for size 10, page 0.
   */
  override fun commandReducer(
    previousState: ShopListScreen.ViewState,
    newState: ShopListScreen.ViewState,
    event: ScreenEvent
  ): (() -> Any?)? = when (event) {
    is OpenShopStarted -> {
      // The route push is prepared here, and the returned function runs only inside the command.
      // The cast throws ClassCastException if scope.name is not a String.
      val openShop = appRouter.pushRoute(SwitipsRoute.ShopScreen(event.shop.id), RouteContext(scope.name as String, RouterTransitionType.Fade))
      command { openShop() }
    }
    is FavoriteChangeStarted -> {
      // In demo mode, favorites are not shown and GenericDemoError is emitted instead. If no
      // filter has arrived yet, the command does nothing.
      if (!preferencesPersistence.isDemo()) command { newState.shopsFilter?.let { shopsFilterModel.showFavorites(it) } }
      else command(GenericDemoError)
    }
    is GenericDemoError -> command(ClearError)
    is FilterChanged -> command { shopModel.loadPage(10, 0, event.shopsFilter) }
    is LoadNextPageStarted -> command {
      // Before the first FilterChanged, shopsFilter is null and the request is skipped. A Page(10,
      // 2) with a filter calls loadPage(10, 2, filter).
      newState.shopsFilter?.let {
        shopModel.loadPage(event.page.size, event.page.number, it)
      }
    }
    is CategoryChanged -> command { shopsFilterModel.changeCategory(event.category, event.subcategory) }
    // a refresh starts over from the first page
    is RefreshStarted -> command(LoadNextPageStarted(ShopsAdapter.Page(10, 0)))
    is StartOpenLocationScreen -> {
      val openLocation = appRouter.pushRoute(SwitipsRoute.LocationScreen, RouteContext(scope.name as String))
      command { openLocation() }
    }
    else -> null
  }

  /**
   * This when expression has no else branch, so it must cover every ScreenEvent and a new event
   * needs a branch here. A refresh sets the loading state, clears nextPage and sets refresh to
   * true. The next LoadPageResult stores the shops and resets refresh to null.
   */
  override fun reduce(
    previousState: ShopListScreen.ViewState,
    event: ScreenEvent
  ) = when (event) {
    is ChangeFavoriteStarted -> previousState.copy(changeFavoriteState = ShopListScreen.FavoriteDataState(shop = event.shop, state = LceStateGeneric.loading()))
    is ChangeFavoriteStateChange -> previousState.copy(changeFavoriteState = event.favoriteState)
    is ChangeFavorite -> previousState.copy(changeFavorite = event.shop)
    is FilterChange -> previousState
    is CategoryChanged,
    is OpenShopStarted,
    is FavoriteChangeStarted -> previousState
    is FilterChanged -> {
      // A new filter drops the loaded page so the list starts over. The city label comes from the
      // filter's location name.
      previousState.copy(
        shopsFilter = event.shopsFilter,
        cityFilter = event.shopsFilter.location.name,
        nextPage = null
      )
    }
    is LoadPageStateChange -> previousState.copy(nextPageState = event.state)
    is LoadPageResult -> previousState.copy(
      nextPage = event.shops,
      refresh = null
    )
    is LoadNextPageStarted -> previousState
    is GenericDemoError -> previousState.copy(error = DemoModeError().demoModeErrorMessage(resourceReader))
    is ClearError -> previousState.copy(error = null)
    is RefreshStarted -> previousState.copy(
      nextPageState = LceStateGeneric.loading(),
      nextPage = null,
      refresh = true
    )
    is FilteredShopsTotalChanged -> {
      // Logs each total update before storing the new count.
      Timber.d("Changed Total")
      previousState.copy(shopsCount = event.total)
    }
    is StartOpenLocationScreen -> previousState
  }
}
