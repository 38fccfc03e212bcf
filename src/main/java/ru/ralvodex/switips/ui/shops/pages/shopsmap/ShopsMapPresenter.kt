/*
 * Drives the shops map screen in MVI style. createIntents merges view and model streams into
 * ScreenEvent values, reduce folds each event into a new immutable ViewState, and commandReducer
 * turns some events into deferred side effects such as loading shops or navigating. Map rectangle
 * selections start a load through shopModel, whose loading state, results, empty signal and totals
 * come back as separate event streams. Filter changes clear the shown shop and copy the country,
 * category and subcategory into the state.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopModelImpl
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModel
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModelImpl
import ru.ralvodex.switips.repository.shops.ShopsMapFilterRepositoryImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope

class ShopsMapPresenter(
        private val scope: Scope,
        appRouter: Router<SwitipsRoute, in RouteContext>,
        private val shopModel: ShopModel,
        private val shopsFilterModel: ShopsMapFilterModel,
        private val resourceReader: ResourceReader,
        schedulers: AppSchedulers)
  : BaseMviPresenter<ShopsMapScreen.View,
        ShopsMapScreen.ViewState,
        ScreenEvent>(schedulers) {

  /**
   * Narrows the contravariant in-projection back to RouteContext so navigate can be called with a
   * RouteContext.
   */
  private val router = appRouter as Router<SwitipsRoute, RouteContext>

  override val initialState: ShopsMapScreen.ViewState get() = ShopsMapScreen.ViewState()

  /**
   * Each stream is mapped to exactly one ScreenEvent type. Rectangle selections wait for 500 ms of
   * quiet, so three moves 200 ms apart yield a single event 500 ms after the last one.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
          intent(ShopsMapScreen.View::mapRectangleSelections)
                  .debounce(500, TimeUnit.MILLISECONDS)
                  .observeOn(schedulers.mainThread())
                  .map(::MapRectangleChangeStarted),
          intent { shopModel.loadMapState() }
                  .map { MapRectangleStateChange(LceStateGeneric(it.isLoading,
                          it.data,
                          it.error?.errorToUiMessage(resourceReader))) },
          intent { shopModel.getMapShops() }.map(::MapRectangleResult),
          intent { shopModel.getMapEmpty() }.map { MapRectangleEmptyResult() },
          intent(ShopsMapScreen.View::shopsLoadRequests).map(::OpenClusterStarted),
          intent(ShopsMapScreen.View::shopInfoClicks).map(::SelectShopStarted),
          intent(ShopsMapScreen.View::shopSelections).map(::OpenShopTripStarted),
          intent { (shopsFilterModel as ShopsMapFilterModelImpl).filterStateChanges() }
                  .map { FilterChange() },
          intent { shopsFilterModel.observeFilter() }.map(::FilterChanged),
          intent {
      // Coordinates come from the concrete repository behind the filter model, which is reached by
      // casting to the Impl classes.
      val repository = (shopsFilterModel as ShopsMapFilterModelImpl).shopsMapFilterRepository as ShopsMapFilterRepositoryImpl
      repository.filterCoordinates()
    }.map(::CoordinatesChanged),
    intent { shopModel.getMapTotalShops() }.map(::FilteredShopsTotalChanged),
          intent(ShopsMapScreen.View::titleClicks).map { OpenLocationScreen }
  )

  override fun reduce(previousState: ShopsMapScreen.ViewState, event: ScreenEvent): ShopsMapScreen.ViewState {
    // The order and full text of the old and new filters are written to the debug log and do not
    // affect the reduced state.
    if (event is FilterChanged) {
      Timber.d("old = ${previousState.shopsFilter?.order}")
      Timber.d("new = ${event.shopsFilter.order}")
      Timber.d("old = ${previousState.shopsFilter?.toString()}")
      Timber.d("new = ${event.shopsFilter.toString()}")
    }

    // The when has no else branch, so every ScreenEvent type needs a branch here. Each shop-load
    // stage except the empty result resets emptyShops to (false, false). The empty result sets it
    // to (true, the current filter's isFavorite), using false when there is no filter.
    return when (event) {
      is MapRectangleChangeStarted -> previousState.copy(shopsState = LceStateGeneric.loading(),
              emptyShops = Pair(false, false))
      is MapRectangleStateChange -> previousState.copy(shopsState = event.state,
              emptyShops = Pair(false, false))
      is MapRectangleResult -> previousState.copy(shop = event.shop, emptyShops = Pair(false,
              false))
      is MapRectangleEmptyResult ->  previousState.copy(emptyShops = Pair(true,
              previousState.shopsFilter?.isFavorite ?: false))
      is OpenClusterStarted -> previousState
      is SelectShopStarted -> previousState.copy(selectedShop = event.shop)
      is FilterChange -> previousState
      is FilterChanged -> {
        // Keeps the previous filter instance when the two filters are equal, and otherwise takes
        // the new one.
        val newFilter = if (previousState.shopsFilter != event.shopsFilter) event.shopsFilter else previousState.shopsFilter

        // Clearing shop drops any shop result that was loaded under the earlier filter.
        previousState.copy(shop = null,
                shopsFilter = newFilter,
                cityFilter = event.shopsFilter.country.name,
                category = event.shopsFilter.category,
                subcategory = event.shopsFilter.subcategory)
      }
      is FilteredShopsTotalChanged -> previousState.copy(shopsCount = event.total)
      is OpenLocationScreen -> previousState
      is CoordinatesChanged -> previousState.copy(
          filterLat = event.coordinates.lat,
          filterLng = event.coordinates.lng
      )
      is OpenShopTripStarted -> previousState
    }
  }

  override fun commandReducer(previousState: ShopsMapScreen.ViewState,
                              newState: ShopsMapScreen.ViewState,
                              event: ScreenEvent): (() -> Unit)? {
    // Returns a deferred action, or null when the event needs no side effect.
    return when (event) {
      is MapRectangleChangeStarted -> {
        {
          // The load is skipped until a filter has arrived. A rectangle change before the first
          // FilterChanged therefore only sets the loading state.
          newState.shopsFilter?.let { filter ->
            shopModel.loadShops(event.rectangle, filter)
          }
        }
      }

      is OpenShopTripStarted -> {
        // the router prepares the navigation now, the returned command runs it later
        val navigation = router.navigate(SwitipsRoute.AddressListScreen(event.shop.partnerId),
                RouteContext(scope.name as String))
        ({ navigation() })
      }

      is OpenClusterStarted -> {
        // The cluster screen receives only the ids of the tapped shops, not the shop objects.
        val shopIds = event.shops.map { it.id }
        val navigation = router.navigate(SwitipsRoute.ClusterMapShopsScreen(shopIds),
                RouteContext(scope.name as String))
        ({ navigation() })
      }

      is OpenLocationScreen -> {
        val navigation = router.navigate(SwitipsRoute.LocationScreen, RouteContext(scope.name as String))
        ({ navigation() })
      }

      else -> null
    }
  }
}
