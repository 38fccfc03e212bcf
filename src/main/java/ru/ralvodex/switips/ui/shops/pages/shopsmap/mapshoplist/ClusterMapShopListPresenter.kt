/*
 * Presents the shops of one map cluster, whose ids come from the screen's ShopsIds, using an MVI
 * presenter. Loading is requested on first attach and again on each first-page request. The
 * model's cluster shop state feeds two events: one keeps the successful list, the other keeps the
 * loading, data and error triple with the error turned into a UI message. Back and shop clicks
 * change nothing in state and are handled only as navigation effects.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.shops.ClusterShopModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope
import javax.inject.Inject

class ClusterMapShopListPresenter @Inject constructor(
    val shopModel: ClusterShopModel,
    val shopsIds: ClusterMapShopListScreen.ShopsIds,
    router: Router<SwitipsRoute, in RouteContext>,
    val resourceReader: ResourceReader,
    val scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<ClusterMapShopListScreen.View, ClusterMapShopListScreen.ViewState, ScreenEvent>(
    schedulers) {


    /**
     * The router is injected with an in-projected context type; the cast lets navigate take a
     * plain RouteContext.
     */
    @Suppress("UNCHECKED_CAST")
    private val router = router as Router<SwitipsRoute, RouteContext>

    override fun onFirstAttach() {
        shopModel.updateClusterShops(shopsIds.ids)
    }

    override val initialState get() = ClusterMapShopListScreen.ViewState()

    override fun getIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { shopModel.clusterShopState }.filter { it.isSuccess }.map { it.data!! }.map { ClusterResult(it) },
        intent { shopModel.clusterShopState }
            .map { LceStateGeneric(it.isLoading, it.data, it.error?.let { errorToUiMessage(it, resourceReader) }) }
            .map { ClusterStateChange(it) },

        intent(ClusterMapShopListScreen.View::firstPageRequests).map { RefreshClusterShopsStarted() },
        intent(ClusterMapShopListScreen.View::backClicks).map { BackStarted() },
        intent(ClusterMapShopListScreen.View::openShopClicks).map(::OpenShopStarted)
    )

    /**
     * Only the two model events alter state; the three view events pass it through unchanged and
     * act in createEffect.
     */
    override fun reduce(previousState: ClusterMapShopListScreen.ViewState, event: ScreenEvent): ClusterMapShopListScreen.ViewState {
        return when (event) {
            is ClusterStateChange -> previousState.copy(clusterState = event.state)
            is ClusterResult -> previousState.copy(cluster = event.cluster)
            is BackStarted -> previousState
            is RefreshClusterShopsStarted -> previousState
            is OpenShopStarted -> previousState
        }
    }

    override fun createEffect(
        previousState: ClusterMapShopListScreen.ViewState,
        newState: ClusterMapShopListScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? = when (event) {
        is BackStarted -> router.goBack().let { command -> { command() } }
        is OpenShopStarted -> router.navigate(
            SwitipsRoute.ShopScreen(event.id, true),
            RouteContext(scope.name as String, RouterTransitionType.Fade)
        ).let { command -> { command() } }
        is RefreshClusterShopsStarted -> { { shopModel.updateClusterShops(shopsIds.ids) } }
        else -> null
    }
}
