/*
 * Drives a promotion search screen. createIntents turns view input and PromotionModel streams into
 * ScreenEvent values, reduce folds each event into a new ViewState, and commandReducer picks a
 * side effect for the same event, such as navigation or a page search. Typing a non-empty query
 * emits NameChanged at once, which stores the name and clears old results. After a debounce it
 * also emits LoadNextPageStarted for the first page, whose search command reads the name from the
 * new state. Loading status and results come back from the model as LoadPageStateChange and
 * LoadPageResult.
 */
package ru.ralvodex.switips.ui.promotions.search

import io.reactivex.Observable
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.promotions.PromotionModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * scope is kept only for its name, which each navigation passes as scopeName in its RouteContext.
 */
class PromotionsSearchPresenter(
        private val scope: Scope,
        private val promotionModel: PromotionModel,
        private val resourceReader: ResourceReader,
        appRouter: Router<SwitipsRoute, RouteContext>,
        schedulers: AppSchedulers) : BaseMviPresenter<PromotionsSearchScreen.View, PromotionsSearchScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Being a getter, this builds a fresh default ViewState on every read.
     */
    override val initialState: PromotionsSearchScreen.ViewState get() = PromotionsSearchScreen.ViewState()

    private val router = appRouter

    /**
     * Page requests and non-empty queries share a 2-second debounce on the computation scheduler,
     * so a burst of typing yields one LoadNextPageStarted for the last value, and a query always
     * asks for page size 10, number 0. The query is observed twice: NameChanged is not debounced,
     * so the name is already in state when the delayed page load's command reads it. Empty queries
     * are dropped in both places and change nothing.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(

            intent(PromotionsSearchScreen.View::navigationClicks).map { BackStarted() },

            Observable.merge(
                    intent(PromotionsSearchScreen.View::pageRequests),
                    intent(PromotionsSearchScreen.View::queryIntent)
                            .filter(nonEmptyString)
                            .map { PagingAdapter.Page(10, 0) }
            )
                    .debounce(2L, TimeUnit.SECONDS, schedulers.computation())
                    .map { LoadNextPageStarted(it) },

            intent { promotionModel.loadPageState }.map { state ->
                val uiMessage = state.error?.errorToUiMessage(resourceReader)
                // A null error gives a null message, so only failed states carry text for the
                // view.
                LoadPageStateChange(LceStateGeneric(state.isLoading, state.content, uiMessage))
            },

            intent { promotionModel.pages }.map { LoadPageResult(it) },

            intent(PromotionsSearchScreen.View::queryIntent)
                    .filter(nonEmptyString)
                    .map { NameChanged(it) },

            intent(PromotionsSearchScreen.View::promotionClicks).map { OpenPromotionStarted(it) },
            intent(PromotionsSearchScreen.View::favoriteClicks).map { OpenLinkStarted(it) },
            intent(PromotionsSearchScreen.View::openedLinks).map { OpenedLinkStarted() },
            intent(PromotionsSearchScreen.View::promotionLongClicks).map { OpenAllShopPromotionsStarted(it) }

    )

    /**
     * Navigation events and LoadNextPageStarted keep the state as it was. The link is set on a
     * favorite click and cleared once the view reports it opened. NameChanged resets nextPage to
     * null and nextPageState to idle, so results of the previous query are not shown under the new
     * name.
     */
    override fun reduce(previousState: PromotionsSearchScreen.ViewState, event: ScreenEvent): PromotionsSearchScreen.ViewState = when (event) {

        is BackStarted -> previousState
        is OpenPromotionStarted -> previousState
        is OpenAllShopPromotionsStarted -> previousState

        is OpenLinkStarted -> previousState.copy(link = event.promotion.activeRef)
        is OpenedLinkStarted -> previousState.copy(link = null)

        is NameChanged -> previousState.copy(
                nextPage = null,
                nextPageState = LceStateGeneric.idle(),
                name = event.name
        )

        is LoadNextPageStarted -> previousState.copy(
                name = previousState.name
        )

        is LoadPageStateChange -> previousState.copy(nextPageState = event.state)
        is LoadPageResult -> previousState.copy(nextPage = event.promotions)
    }

    /**
     * Events that only change state map to null, meaning no side effect.
     */
    override fun commandReducer(
            previousState: PromotionsSearchScreen.ViewState,
            newState: PromotionsSearchScreen.ViewState,
            event: ScreenEvent
    ) = when (event) {

        // routing commands are built right away and only run when the command is invoked
        is BackStarted -> router.back().let { routing ->
            { routing() }
        }
        is OpenPromotionStarted -> router.navigate(SwitipsRoute.PromotionScreen(event.promotion), RouteContext(
                scopeName = scope.name as String,
                transitionType = RouterTransitionType.Fade
        )).let { routing ->
            { routing() }
        }
        is LoadNextPageStarted -> command {
            // With no stored name, nothing is searched; for example, a page request before any
            // query loads nothing.
            newState.name?.let { promotionModel.searchPage(event.page.size, event.page.number, it) }
        }
        is OpenAllShopPromotionsStarted -> router.navigate(SwitipsRoute.AllShopPromotionsScreen(event.promotion.shopId, event.promotion.shopName), RouteContext(
                scopeName = scope.name as String,
                transitionType = RouterTransitionType.Fade
        )).let { routing ->
            { routing() }
        }

        is OpenLinkStarted -> null
        is OpenedLinkStarted -> null
        is NameChanged -> null
        is LoadPageStateChange -> null
        is LoadPageResult -> null
    }

    private companion object {

        /**
         * Passes only strings of length greater than zero and is used by both query streams.
         */
        object nonEmptyString : Predicate<String> {
            override fun test(t: String) = t.isNotEmpty()
        }
    }

}
