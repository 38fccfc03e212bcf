/*
 * Drives a shop map screen in an MVI loop: createIntents turns view events and
 * ShopModel/ShopsFilterModel streams into ScreenEvents, reduce folds each event into a copied
 * ViewState, and commandReducer turns some events into side-effect lambdas. A map move is
 * debounced, then sets the shops state to loading and asks ShopModel to load shops for that
 * rectangle under the current filter. The shops, empty and loading outcomes come back later as
 * separate streams. Cluster taps, the retry button and category opening become navigation through
 * the router, using the scope name as route context.
 */
package ru.ralvodex.switips.ui.accept.shops

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl
import ru.ralvodex.switips.ui.accept.shops.ShopsMapScreen2.ViewState
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope

class ShopsMapPresenter2(
  val scope: Scope,
  appRouter: Router<SwitipsRoute, RouteContext>,
  val shopModel: ShopModel,
  val shopsFilterModel: ShopsFilterModel,
  val resourceReader: ResourceReader,
  schedulers: AppSchedulers
) : BaseMviPresenter<ShopsMapScreen2.View, ViewState, ScreenEvent>(schedulers) {

  /**
   * Must be assigned before any OpenClusterStarted event is handled, because that branch reads it
   * and an unset lateinit throws UninitializedPropertyAccessException.
   */
  lateinit var purchase: Purchase
  private val router = appRouter

  override val initialState: ViewState
    get() = ViewState()

  /**
   * Each entry maps one source to one ScreenEvent. Map rectangles pass debounce, so only a
   * rectangle followed by 2 seconds without another change is emitted. For example, three pans
   * within one second give a single MapRectangleChangeStarted about 2 seconds after the last one,
   * delivered on the main thread.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
      intent { Observable.just(shopModel.getBitmaps()) }
          .map { GetCacheMarkersBitmaps(it) },
      intent { view -> view.mapRectangles() }
          .debounce(2L, TimeUnit.SECONDS)
          .observeOn(schedulers.mainThread())
          .map { MapRectangleChangeStarted(it) },
      intent { shopModel.loadMapState() }
          .map { state ->
            MapRectangleStateChange(
                LceStateGeneric(
                    state.isLoading,
                    state.content,
                    state.error?.let { it.errorToUiMessage(resourceReader) }
                )
            )
          },
      intent { shopModel.getMapShops() }
          .map { MapRectangleResult(it) },
      intent { shopModel.getMapEmpty() }
          .map { MapRectangleEmptyResult },
      intent { view -> view.mapShops() }
          .map { OpenClusterStarted(it) },
      intent { view -> view.favoriteShopClicks() }
          .map { AcceptPartnerStarted(it) },
      intent { view -> view.shopClicks() }
          .map { AcceptVisibilityUpdated(it) },
      intent { shopsFilterModel.observeFilterState() }
          .map { FilterChange() },
      intent { shopsFilterModel.observeFilter() }
          .map { FilterChanged(it) },

      intent { (shopsFilterModel as ShopsFilterModelImpl).observeCoordinatesChange() }
          .map { CoordinatesChanged(it) },

      intent { shopModel.getMapTotalShops() }
          .map { FilteredShopsTotalChanged(it) },

      intent { view -> view.shopsRetryClicks() }
          .map { OpenLocationScreen }
  )

  /**
   * Any outcome that is not empty resets emptyShops to false to false. The first value of that
   * pair means nothing was found, and the second copies the active filter's isFavorite. An empty
   * result under a favorites filter gives true to true, and one with no filter yet gives true to
   * false. FilterChanged clears shop so results from the old filter are not kept.
   */
  override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when (event) {
    is MapRectangleChangeStarted -> previousState.copy(shopsState = LceStateGeneric.loading(), emptyShops = false to false)
    is MapRectangleStateChange -> previousState.copy(shopsState = event.state, emptyShops = false to false)
    is MapRectangleResult -> previousState.copy(shop = event.shop, bitmaps = shopModel.getBitmaps(), emptyShops = false to false)
    is MapRectangleEmptyResult -> previousState.copy(emptyShops = true to (previousState.shopsFilter?.isFavorite ?: false))
    is OpenClusterStarted -> previousState
    is AcceptVisibilityUpdated -> previousState.copy(
        shopItem = event.shop
    )
    is FilterChange -> previousState
    is FilterChanged -> previousState.copy(
        shop = null,
        shopsFilter = event.shopsFilter,
        cityFilter = event.shopsFilter.country.name,
        category = event.shopsFilter.category,
        subcategory = event.shopsFilter.subcategory
    )
    is CoordinatesChanged -> previousState.copy(
        filterLat = event.coordinates.lat,
        filterLng = event.coordinates.lng
    )
    is FilteredShopsTotalChanged -> previousState.copy(
        shopsCount = event.total
    )
    is OpenLocationScreen -> previousState
    is GetCacheMarkersBitmaps -> previousState.copy(bitmaps = event.bitmaps)
    is OpenCategoriesStart -> previousState
    is ShortSelectedCategories -> previousState
    else -> previousState
  }

  /**
   * Returns a lambda for the caller to run, or null when the event has no side effect. Route
   * commands are built while the branch is evaluated, but they only navigate when the returned
   * lambda is invoked.
   */
  override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Any?)? = when (event) {
    is MapRectangleChangeStarted -> ({
      // Uses the filter from the state just reduced; if no filter has arrived yet, no load is
      // requested for this rectangle.
      newState.shopsFilter?.let { filter ->
        shopModel.loadShopsCache(event.rectangle, filter)
      }
      null
    })
    is AcceptPartnerStarted -> ({
      null
    })
    is OpenClusterStarted -> {
      // Only the ids of the shops in the tapped cluster are passed on, together with the current
      // purchase.
      val screen = SwitipsRoute.AcceptSearchScreen(
          purchase,
          event.shops.map { it.id }
      )
      // The cast throws ClassCastException if the scope name is not a String.
      val routeContext = RouteContext(scope.name as String)
      val routeCommand = router.routeTo(screen, routeContext)
      ({
        routeCommand()
        null
      })
    }
    is OpenLocationScreen -> {
      val routeContext = RouteContext(scope.name as String)
      val routeCommand = router.routeTo(SwitipsRoute.LocationScreen, routeContext)
      ({
        routeCommand()
        null
      })
    }
    is OpenCategoriesStart -> {
      // Passes this presenter's fully qualified class name as the categories screen argument.
      val screen = SwitipsRoute.CategoriesScreen(ShopsMapPresenter2::class.java.name)
      val routeContext = RouteContext(scope.name as String)
      val routeCommand = router.routeTo(screen, routeContext)
      ({
        routeCommand()
        null
      })
    }
    is ShortSelectedCategories -> ({
      event.selected
      onCategoriesSelected()
      Timber.d("event ${event.selected}")
      null
    })
    else -> null
  }

  fun onCategoriesSelected() {
  }

}
