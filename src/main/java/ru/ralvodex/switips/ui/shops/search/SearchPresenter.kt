/*
 * Runs the shop search screen. View intents and ShopModel streams become ScreenEvents, reduce
 * folds each event into a new ViewState, and commandReducer turns some events into side effects:
 * going back, handling a partner click or searching a page. Query text must pass a length filter.
 * It then stores the name at once and, merged with page requests, yields a debounced
 * LoadNextPageStarted. The search uses the name from the reduced state, so nothing is requested
 * until a valid name is stored.
 */
package ru.ralvodex.switips.ui.shops.search

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.partnerlist.ItemClickHandler
import toothpick.Scope

class SearchPresenter(
        val screenScopeName: String,
        private val shopModel: ShopModel,
        appRouter: Router<SwitipsRoute, in RouteContext>,
        private val resourceReader: ResourceReader,
        private val scope: Scope,
        schedulers: AppSchedulers
) : BaseMviPresenter<SearchScreen.View, SearchScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Drops the in-projection so the router is held with an invariant type; the generic cast is
     * unchecked at runtime because of erasure.
     */
    private val appRouter = appRouter as Router<SwitipsRoute, RouteContext>

    override val initialState get() = SearchScreen.ViewState()

    /**
     * Page requests and query-driven DEFAULT_PAGE requests share one two-second debounce, so a
     * burst collapses into its last item. NameChanged is not debounced, so the list clears at once
     * while the search waits.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf<Observable<out ScreenEvent>>(
            intent { it.retryClicks() }.map { BackStarted() },
            // a valid query restarts paging from the default page
            Observable.merge(
                    intent { it.pageRequests() },
                    intent { it.queryChanges() }.filter(::filterQueryEvent).map { DEFAULT_PAGE })
                    .debounce(2, TimeUnit.SECONDS)
                    .observeOn(schedulers.mainThread())
                    .map { LoadNextPageStarted(it) },
            intent { shopModel.loadPageState() }.map { state ->
                LoadPageStateChange(LceStateGeneric(state.isLoading, state.content, state.error?.errorToUiMessage(resourceReader)))
            },
            intent { shopModel.getPagesWithPromo() }.map { LoadPageResult(it) },
            intent { it.queryChanges() }.filter(::filterQueryEvent).map { NameChanged(it) },
            intent { it.partnerEvents() }.map { ItemClickEventStart(it) }
    )

    /**
     * Only queries of two or more characters pass: "a" is dropped, while "ab" triggers both a name
     * change and a page reload.
     */
    private fun filterQueryEvent(query: String) = query.length > 1

    override fun commandReducer(previousState: SearchScreen.ViewState, newState: SearchScreen.ViewState, event: ScreenEvent): (() -> Any?)? = when (event) {

        is BackStarted -> appRouter.back()

        is ItemClickEventStart -> ItemClickHandler.createClickAction(shopModel, screenScopeName, scope, appRouter, event.partnerAdapterEvent)

        is LoadNextPageStarted -> command {
            // Reads newState, the state after this event was reduced, so it sees the name stored
            // by the latest NameChanged.
            val name = newState.name
            // A page request that arrives before any valid query finds name null, so no search is
            // issued.
            if (name != null) {
                shopModel.searchPage(size = event.page.size, number = event.page.number, name = name)
            }
        }

        else -> null
    }

    /**
     * NameChanged clears nextPage, so results for the previous name never appear under the new one;
     * its load state is idle, so renderQuery restarts the list (as on the promotions search).
     */
    override fun reduce(previousState: SearchScreen.ViewState, event: ScreenEvent): SearchScreen.ViewState = when (event) {
        is LoadPageStateChange -> previousState.copy(nextPageState = event.state)
        is LoadPageResult -> previousState.copy(nextPage = event.partners)
        is LoadNextPageStarted -> previousState.copy(nextPageState = LceStateGeneric.loading())
        is ItemClickEventStart -> previousState

        is NameChanged -> previousState.copy(nextPage = null, nextPageState = LceStateGeneric.idle(), name = event.name)

        is BackStarted -> previousState
    }

}
