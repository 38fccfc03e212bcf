/*
 * Drives the promotions screen in MVI style: createIntents turns view events and model streams
 * into ScreenEvents, reduce folds each event into a new ViewState, and commandReducer picks the
 * side effect for the same event. Side effects include loading a page, pushing a route or updating
 * the category filter. The ViewState is the state shared between these steps: the filter it holds
 * comes only from FilterChanged events. Page loads before that filter arrives therefore do
 * nothing.
 */
package ru.ralvodex.switips.ui.promotions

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
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.promotions.PromotionModel
import ru.ralvodex.switips.domain.promotions.filter.PromotionsFilterModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.promotions.PromotionsScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class PromotionsPresenter(
        val screenScope: Scope,
        val shopPromotionModel: PromotionModel,
        val promotionsFilterModel: PromotionsFilterModel,
        val categoryModel: CategoryModel,
        val resourceReader: ResourceReader,
        appRouter: Router<SwitipsRoute, in RouteContext>,
        schedulers: AppSchedulers
) : BaseMviPresenter<PromotionsScreen.View, PromotionsScreen.ViewState, ScreenEvent>(schedulers) {
    /**
     * The constructor takes a router whose context type is `in RouteContext`; this unchecked cast
     * makes the type invariant, so that doPush can be called with a RouteContext.
     */
    val router = appRouter as Router<SwitipsRoute, RouteContext>

    /**
     * Runs with the state already reduced for this event, so newState carries any filter that
     * reduce just stored. Returns a deferred action, or null when the event has no side effect.
     * The navigation branches return whatever doPush gives, and each uses the screen scope name,
     * cast to String, as the route context.
     */
    override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Any?)? {
        // The categories route gets the simple class name of PromotionScreen and no Fade
        // transition. RefreshStarted hands command a LoadNextPageStarted for page number 0 with
        // size 10, so a refresh asks again for the first page.
        return when (event) {
            is LoadNextPageStarted -> command {
                // The filter is read from newState rather than previousState, so the filter stored
                // by the latest FilterChanged is the one used.
                val filter = newState.filter
                // Until a FilterChanged event has set the filter, it stays null and a page request
                // is dropped without loading anything.
                if (filter != null) {
                    shopPromotionModel.loadPage(event.page.size, event.page.number, filter)
                }
            }
            is OpenAllShopActionsStarted -> router.doPush(SwitipsRoute.AllShopPromotionsScreen(event.promotion.shopId, event.promotion.shopName), RouteContext(screenScope.name as String, RouterTransitionType.Fade))
            is OpenActionStarted -> router.doPush( SwitipsRoute.PromotionScreen(event.promotion), RouteContext(screenScope.name as String, RouterTransitionType.Fade))
            is OpenFilterStarted -> router.doPush(SwitipsRoute.PromotionsFilterScreen, RouteContext(screenScope.name as String, RouterTransitionType.Fade))
            is OpenCategoriesStarted -> router.doPush(SwitipsRoute.CategoriesScreen(SwitipsRoute.PromotionScreen::class.java.simpleName), RouteContext(screenScope.name as String))
            is CategoryChanged -> command { promotionsFilterModel.updateCategory(event.category, event.subcategory) }
            is OpenSearchStarted -> router.doPush(SwitipsRoute.PromotionsSearchScreen, RouteContext(screenScope.name as String, RouterTransitionType.Fade))
            is RefreshStarted -> command(LoadNextPageStarted(PagingAdapter.Page(size = 10, number = 0)))
            else -> null
        }
    }

    /**
     * A getter, so each read builds a fresh default ViewState.
     */
    override val initialState: PromotionsScreen.ViewState get() = PromotionsScreen.ViewState()

    /**
     * Page requests from the view are debounced by 400 ms, so a burst of requests yields only the
     * last one once 400 ms pass with none newer. debounce emits on RxJava's computation scheduler,
     * so observeOn moves the events back to the main thread. Load errors become UI text through
     * resourceReader. The selected category arrives as a pair, with first as the category and
     * second as the subcategory.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(

            intent(PromotionsScreen.View::nextPageRequests)
                    .debounce(400L, TimeUnit.MILLISECONDS)
                    .observeOn(schedulers.mainThread())
                    .map { LoadNextPageStarted(it) },

            intent { shopPromotionModel.loadPageState }
                    .map { state -> LoadPageStateChange(LceStateGeneric(state.isLoading, state.content, state.error?.errorToUiMessage(resourceReader))) },

            intent { shopPromotionModel.pages }
                    .map { LoadPageResult(it) },

            intent(PromotionsScreen.View::promotionSelections)
                    .map { OpenAllShopActionsStarted(it) },

            intent(PromotionsScreen.View::promotionClicks)
                    .map { OpenActionStarted(it) },

            intent(PromotionsScreen.View::categoriesClicks)
                    .map { OpenCategoriesStarted() },

            intent(PromotionsScreen.View::filterClicks)
                .map { OpenFilterStarted() },

            intent { promotionsFilterModel.filterStateChanges() }
                .map { FilterChange() },

            intent { promotionsFilterModel.observeFilter() }
                .map { FilterChanged(it) },

            intent { categoryModel.observeSelectedCategory() }
                .map { CategoryChanged(it.first, it.second) },

            intent(PromotionsScreen.View::searchClicks)
                .map { OpenSearchStarted() },

            intent(PromotionsScreen.View::promotionShopClicks)
                .map { OpenLinkStarted(it) },

            intent(PromotionsScreen.View::openedLinks)
                    .map { OpenedLinkStarted() },

            intent(PromotionsScreen.View::pullToRefresh)
                    .map { RefreshStarted }
    )

    /**
     * Pure state step. FilterChanged stores the filter and clears the loaded page. RefreshStarted
     * sets refresh and clears both page and load state, and the next LoadPageResult sets the page
     * and resets refresh. OpenLinkStarted stores the promotion's activeRef, and OpenedLinkStarted
     * clears it. Every other event leaves the state unchanged.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when (event) {
        is LoadNextPageStarted -> previousState
        is LoadPageStateChange -> previousState.copy(nextPageState = event.state)
        is LoadPageResult -> previousState.copy(nextPage = event.promotions, refresh = false)
        is OpenAllShopActionsStarted -> previousState
        is OpenLinkStarted -> previousState.copy(link = event.promotion.activeRef)
        is OpenedLinkStarted -> previousState.copy(link = null)
        is OpenActionStarted -> previousState
        is OpenCategoriesStarted -> previousState
        is OpenSearchStarted -> previousState
        is OpenFilterStarted -> previousState
        is FilterChanged -> previousState.copy(nextPage = null, filter = event.filter)
        is CategoryChanged -> previousState
        is FilterChange -> previousState
        is RefreshStarted -> previousState.copy(refresh = true, nextPage = null, nextPageState = null)
        else -> previousState
    }
}
