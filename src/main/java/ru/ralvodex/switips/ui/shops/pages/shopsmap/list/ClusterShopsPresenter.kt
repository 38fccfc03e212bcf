/*
 * Drives the screen listing the shops of one map cluster in an MVI loop. On first attach it asks
 * the shop model to load the cluster's ids. getIntents turns model streams and view clicks into
 * ScreenEvents, reduce folds each event into a new ViewState, and createEffect maps back, refresh
 * and open-shop events to side effects run after reduction. Model errors are turned into UI
 * messages through the resource reader before they reach the state.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.list

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopModelImpl
import ru.ralvodex.switips.repository.shops.ShopRepositoryImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.model.FavoriteStateUi
import toothpick.Scope

class ClusterShopsPresenter(
    val shopModel: ShopModel,
    val shopsIds: ClusterShopsScreen.ShopsIds,
    router: Router<SwitipsRoute, in RouteContext>,
    val resourceReader: ResourceReader,
    scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<ClusterShopsScreen.View, ClusterShopsScreen.ViewState, ScreenEvent>(
    schedulers) {

    override val initialState = ClusterShopsScreen.ViewState()

    /**
     * The constructor takes a router whose context type is in-projected, and this cast gives the
     * property the invariant type that the navigation calls below use.
     */
    @Suppress("UNCHECKED_CAST")
    val router: Router<SwitipsRoute, RouteContext> = router as Router<SwitipsRoute, RouteContext>

    /**
     * The first load happens here once, and later reloads come only from refresh clicks.
     */
    override fun onFirstAttach() {
        shopModel.updateShopByIds(shopsIds.ids)
    }

    override fun getIntents(): List<Observable<out ScreenEvent>> {
        // The first intent reaches the repository relay through the concrete ShopModelImpl and
        // ShopRepositoryImpl, so it needs shopModel to be that implementation.
        return listOf(
            intent { ((shopModel as ShopModelImpl).shopRepository as ShopRepositoryImpl).shopByIdsRelay }
                .map { shops -> ClusterResult(shops) },
            intent { shopModel.shopByIdsState }.map { state ->
                ClusterStateChange(LceStateGeneric(
                    data = state.data,
                    state = state.state,
                    error = state.error?.errorToUiMessage(resourceReader)
                ))
            },
            intent(ClusterShopsScreen.View::refreshClicks).map { RefreshClusterShopsStarted() },
            intent(ClusterShopsScreen.View::backClicks).map { BackStarted() },
            intent(ClusterShopsScreen.View::favoriteClicks).doOnNext { shop -> shopModel.changeFavorite(shop) }.map { shop -> ChangeFavoriteStarted(shop) },
            intent { shopModel.changeFavoriteState }
                .map { state ->
                    ChangeFavoriteStateChange(FavoriteStateUi(
                        shop = state.shop,
                        state = LceStateGeneric(
                            data = state.state.data,
                            state = state.state.state,
                            error = state.state.error?.errorToUiMessage(resourceReader)
                        )
                    ))
                },
            intent { shopModel.favorites }.map { shop -> ChangeFavorite(shop) },
            intent(ClusterShopsScreen.View::shopClicks).map { shop -> OpenShopStarted(shop) }
        )
    }

    /**
     * Only these events change state. Refresh, open-shop and back return the state unchanged and
     * act through createEffect. A favorite click sets that shop's favorite state to loading until
     * ChangeFavoriteStateChange replaces it.
     */
    override fun reduce(state: ClusterShopsScreen.ViewState, event: ScreenEvent): ClusterShopsScreen.ViewState {
        return when(event) {
            is RefreshClusterShopsStarted -> state
            is ClusterStateChange -> state.copy(clusterState = event.state)
            is ClusterResult -> state.copy(cluster = event.cluster)
            is ChangeFavoriteStarted -> state.copy(changeFavoriteState = FavoriteStateUi(
                shop = event.shop,
                state = LceStateGeneric.loading()
            ))
            is ChangeFavoriteStateChange -> state.copy(changeFavoriteState = event.favoriteState)
            is ChangeFavorite -> state.copy(changeFavorite = event.shop)
            is OpenShopStarted -> state
            is BackStarted -> state
        }
    }

    /**
     * The returned lambda runs after reduction, and a null return means the event has no side
     * effect.
     */
    override fun createEffect(previousState: ClusterShopsScreen.ViewState,
                              newState: ClusterShopsScreen.ViewState,
                              event: ScreenEvent): (() -> Unit)? {
        // router.back() and navigateTo are called while the effect is being built, and the
        // commands they return run only when the lambda is invoked.
        return when(event) {
            is BackStarted -> router.back().let { command -> { command() } }
            // reloads the shops of the cluster
            is RefreshClusterShopsStarted -> ({ shopModel.updateShopByIds(shopsIds.ids) })
            is OpenShopStarted -> router.navigateTo(SwitipsRoute.ShopScreen(event.shop.id)).let { command -> { command() } }
            else -> null
        }
    }
}
