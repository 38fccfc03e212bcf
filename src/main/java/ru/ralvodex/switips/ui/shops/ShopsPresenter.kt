/*
 * Turns shop-screen user actions and filter updates into a three-flag view state plus navigation
 * commands. getIntents maps each view stream, and the filter stream from ShopsFilterModel, to one
 * event. reduce folds each event into ViewState, and createEffect turns the three open events into
 * deferred router commands. Every route gets a RouteContext built from the injected scope's name
 * cast to String, so that scope must be named with a String.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import kotlin.jvm.functions.Function0
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.ui.routing.FilterScreenOwner
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ShopsPresenter (
    private val scope: Scope,
    router: Router<SwitipsRoute, in RouteContext>,
    private val shopsFilterModel: ShopsFilterModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<ShopsScreen.View, ShopsScreen.ViewState, ShopsScreenEvent>(schedulers) {

    private val router: Router<SwitipsRoute, in RouteContext> = router

    /**
     * Starts on the list page with both filters marked default, and builds a new instance on each
     * read.
     */
    override val initialState: ShopsScreen.ViewState get() {
        return ShopsScreen.ViewState(false, true, true)
    }

    /**
     * The filter stream comes from ShopsFilterModel rather than the view, so filter changes reach
     * reduce as Filter events.
     */
    override fun getIntents(): List<Observable<out ShopsScreenEvent>> = listOf(
        intent(ShopsScreen.View::openCategoriesIntent)
            .map { OpenCategoriesStarted() },

        intent(ShopsScreen.View::openSearchIntent)
            .map { OpenSearchStarted() },

        intent(ShopsScreen.View::openFilterIntent)
            .map { OpenFilterStarted },

        intent { shopsFilterModel.observeFilter() }
            .map { Filter(it) },

        intent(ShopsScreen.View::openedMapPageIntent)
            .map { OpenedMapPage(it) }
    )

    override fun createEffect(
        previousState: ShopsScreen.ViewState,
        newState: ShopsScreen.ViewState,
        event: ShopsScreenEvent
    ): (() -> Any?)? {
        // Only the three open events yield an effect; Filter and OpenedMapPage return null and act
        // only through reduce.
        return when(event) {
            is OpenCategoriesStarted -> {
                // the route command is built right away and run when the effect is invoked
                val command = router.route(SwitipsRoute.CategoriesScreen(), RouteContext(scope.getName() as String))
                ({ command() })
            }
            is OpenSearchStarted -> {
                val command = router.route(SwitipsRoute.ShopsSearchScreen, RouteContext(scope.getName() as String, RouterTransitionType.Fade))
                ({ command() })
            }
            is OpenFilterStarted -> {
                // previousState is the state before this event, so after OpenedMapPage(true) has
                // been reduced, isMapPage is true and the short screen opens; otherwise the long
                // one opens with the list screen as owner.
                val command = router.route(
                    if (previousState.isMapPage) SwitipsRoute.ShopsFilterScreenShort else SwitipsRoute.ShopsFilterScreenLong(FilterScreenOwner.LIST_SCREEN),
                    RouteContext(scope.getName() as String, RouterTransitionType.Fade)
                )
                ({ command() })
            }
            is Filter, is OpenedMapPage -> {
                null
            }
        }
    }

    override fun reduce(
        previousState: ShopsScreen.ViewState,
        event: ShopsScreenEvent
    ): ShopsScreen.ViewState {
        // isDefaultMapFilter is true only when isVip, isGold, isSwitipsCard, isQrCode and
        // isSwitplanet() are all false and the category id equals Category.ALL.id. A filter with
        // just isGold set gives false there, while isDefaultListFilter follows isDefault() alone.
        return when(event) {
            is Filter -> previousState.copy(
                isDefaultListFilter = event.shopFilter.isDefault(),
                isDefaultMapFilter = !(
                    event.shopFilter.isVip ||
                    event.shopFilter.isGold ||
                    event.shopFilter.isSwitipsCard ||
                    event.shopFilter.isQrCode ||
                    event.shopFilter.isSwitplanet() ||
                    event.shopFilter.category.id != Category.ALL.id
                )
            )
            is OpenedMapPage -> previousState.copy(
                isMapPage = event.isMapPage
            )
            else -> previousState
        }
    }
}
