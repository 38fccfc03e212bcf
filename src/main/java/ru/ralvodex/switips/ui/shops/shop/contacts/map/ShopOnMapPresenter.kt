/*
 * Drives the shop-on-map screen as an MVI presenter. createIntents turns view clicks and ShopModel
 * state streams into ScreenEvent values, and reduce folds each event into ViewState.
 * commandReducer maps some events to deferred side effects, such as router navigation or opening a
 * trip map, and reads the newState it is given. Only ShopError and ShopResult change state, by
 * setting the error or the shop list; every other event leaves state as it was and acts only
 * through a command, if it has one.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.utils.MapManager
import toothpick.Scope

/**
 * shopId is used only for mapShopsByPartner; the shops kept in state come from the mapShop()
 * content stream.
 */
class ShopOnMapPresenter(
    private val shopId: String,
    private val shopModel: ShopModel,
    private val resourceReader: ResourceReader,
    private val appRouter: Router<SwitipsRoute, RouteContext>,
    private val scope: Scope,
    private val mapManager: MapManager,
    schedulers: AppSchedulers
) : BaseMviPresenter<ShopOnMapScreen.View, ShopOnMapScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * A new default ViewState is built on each read, so no state object is shared between reads.
     */
    override val initialState: ShopOnMapScreen.ViewState get() {
        return ShopOnMapScreen.ViewState()
    }

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // mapShop() is subscribed twice: once for its whole load state as ShopError, and once for
        // content only as ShopResult. The second stream also merges a Completable that calls
        // mapShopsByPartner(shopId) when it is subscribed and emits no events.
        return listOf(
            intent(ShopOnMapScreen.View::backClicks).map { BackStarted() },
            intent(ShopOnMapScreen.View::shopsUpdates).map { OpenClusterStarted(it) },
            intent { shopModel.updateShopState() }
                .map { state ->
                    ShopUpdateStateChange(
                        LceStateGeneric(state.isLoading, state.content, state.error?.errorToUiMessage(resourceReader))
                    )
                },
            intent { shopModel.mapShop() }
                .map { state ->
                    ShopError(
                        LceStateGeneric(state.isLoading, state.content, state.error?.errorToUiMessage(resourceReader))
                    )
                },
            intent { shopModel.mapShop() }
                .filter { it.isContent }
                .map { it.requireContent() }
                .map(::ShopResult)
                .mergeWith(Completable.fromAction { shopModel.mapShopsByPartner(shopId) }),
            intent(ShopOnMapScreen.View::shopClicks).map { OpenShopStarted(it) },
            intent(ShopOnMapScreen.View::tripClicks).map { OpenTripMap }
        )
    }

    override fun commandReducer(
        previousState: ShopOnMapScreen.ViewState,
        newState: ShopOnMapScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? {
        return when (event) {
            is BackStarted -> {
                // The router command is obtained now, but navigation happens only when the
                // returned lambda is invoked.
                val backCommand = appRouter.back()
                ({ backCommand() })
            }
            is OpenClusterStarted -> {
                // Only shop ids go into the route, e.g. shops with ids a and b give
                // ClusterShopsScreen([a, b]); the route context is the scope's name cast to
                // String.
                val navigateCommand = appRouter.navigateTo(
                    SwitipsRoute.ClusterShopsScreen(event.shops.map { i -> i.id }),
                    RouteContext(scope.name as String)
                )
                ({ navigateCommand() })
            }
            is OpenShopStarted -> {
                // Opening a shop issues the same back command as BackStarted.
                val backCommand = appRouter.back()
                ({ backCommand() })
            }
            is OpenTripMap -> {
                when {
                    // A trip-map command is returned only when the first shop has both lat and
                    // lng; otherwise null means no side effect.
                    newState.shops?.first()?.lat != null && newState.shops.first().lng != null -> {
                        ({
                            newState.shops.first().let {
                                // The non-null assertions rely on the check above, made against
                                // the same captured newState.
                                mapManager.openTripMap(it.lat!!, it.lng!!)
                            }
                        })
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    override fun reduce(
        previousState: ShopOnMapScreen.ViewState,
        event: ScreenEvent
    ): ShopOnMapScreen.ViewState {
        return when (event) {
            is ShopError -> {
                // Only the error is taken from the load state; its loading flag and content are
                // dropped.
                previousState.copy(
                    error = event.state.error
                )
            }
            is ShopResult -> {
                // The new list replaces the previous one rather than being appended to it.
                previousState.copy(
                    shops = event.list
                )
            }
            is OpenShopStarted,
            is OpenTripMap -> {
                previousState
            }
            is BackStarted,
            is OpenClusterStarted,
            is ShopUpdateStateChange -> previousState
        }
    }
}
