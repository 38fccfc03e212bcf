/*
 * Drives a product search screen in an MVI loop. createIntents turns view and model streams into
 * ScreenEvents, reduce folds each event into an immutable ViewState, and commandReducer turns some
 * events into side effects run after reduction. A query change takes two paths at once: it is
 * stored immediately, clearing the old results, and after two quiet seconds it also starts a fresh
 * page load. Page loads, product choices and back navigation change no state and act only through
 * commands that call MarketModel or the router.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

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
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.util.toLceStateUiModel
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState
import ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchScreen.View
import ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * The nullable category is fixed for the presenter's lifetime, and its id, or null when there is
 * no category, goes into every reloadProducts call. The scope is used only for its name, which
 * becomes the route context on navigation.
 */
class ProductsSearchPresenter(
    private val category: ProductCategory?,
    private val scope: Scope,
    private val marketModel: MarketModel,
    router: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    private val translateModel: TranslateModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(
    schedulers
) {

    /**
     * Unchecked: generics are erased, so nothing checks the type arguments at runtime. It only
     * widens `in RouteContext` so that navigate can be passed a RouteContext.
     */
    @Suppress("UNCHECKED_CAST")
    private val router = router as Router<SwitipsRoute, RouteContext>

    /**
     * A getter, so each read builds a new default ViewState rather than sharing one instance.
     */
    override val initialState get() = ViewState()

    /**
     * changeSearchQueryIntent is subscribed twice: one stream stores the query at once, and the
     * other waits for typing to pause before resetting the page. Scroll page requests are
     * debounced by 500 ms, so three requests within 300 ms yield only the last page.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { marketModel.products() }
            .map { ProductsSearch(productsSearch = it) },

        intent { marketModel.observeCategoryState() }
            .map { ProductsSearchStateChange(it.toLceStateUiModel(resourceReader, translateModel)) },

        intent(View::productChoices)
            .map { ChoiceProduct(it) },

        // A changed search query restarts paging from the first page once typing pauses
        Observable
            .merge(
                intent(View::pageRequests)
                    .debounce(500, TimeUnit.MILLISECONDS),
                intent(View::changeSearchQueryIntent)
                    .debounce(2, TimeUnit.SECONDS)
                    .map { PagingAdapter.Page(20, 0) }
            )
            .map { page -> LoadNextPageStarted(page) },

        intent { marketModel.observeProduct() }
            .map { ChangeFavorite(it) },

        intent { marketModel.observeFavoriteState() }
            .map { (product, state) ->
                ChangeFavoriteStateChange(
                    UiFavoriteState(
                        product,
                        LceStateGeneric(
                            state.isLoading,
                            state.content,
                            state.error?.toUiErrorMessageOrDefault(
                                resourceReader,
                                translateModel
                            )
                        )
                    )
                )
            },

        intent(View::changeSearchQueryIntent)
            .map { ChangeSearchQuery(it) },

        intent(View::retryClicks)
            .map { ClearSearchQuery },

        intent(View::reloadClicks)
            .map { BackStarted }

    )

    /**
     * Only state fields change here. ChangeSearchQuery sets the query and nulls productsSearch, so
     * results of the previous query are dropped before the reload arrives. ClearSearchQuery nulls
     * the query but keeps the current results. Events returned unchanged are handled in
     * commandReducer.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent) = when (event) {
        is ProductsSearchStateChange -> previousState.copy(productsSearchState = event.state)
        is ProductsSearch -> previousState.copy(
            productsSearch = event.productsSearch
        )
        is ChoiceProduct -> previousState
        is LoadNextPageStarted -> previousState
        is ChangeFavorite -> previousState.copy(changeFavorite = event.product)
        is ChangeFavoriteStateChange -> previousState.copy(changeFavoriteState = event.favoriteState)
        is ChangeSearchQuery -> previousState.copy(search = event.query, productsSearch = null)
        is ClearSearchQuery -> previousState.copy(search = null)
        is BackStarted -> previousState
    }

    /**
     * Runs with the state after reduce, so newState.search holds the latest stored query. The page
     * load for a typed query fires two seconds after its ChangeSearchQuery, so the reload uses
     * that text. Events with no side effect return null.
     */
    override fun commandReducer(
        previousState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ) = when (event) {
        is LoadNextPageStarted -> command {
            // Argument order is query, category id, page number, page size; the trailing null is passed
            // as-is.
            marketModel.reloadProducts(
                newState.search,
                category?.id,
                event.page.number,
                event.page.size,
                null
            )
        }
        is BackStarted -> {
            // back() is called while the command is being built, and only the transition it
            // returns runs inside the command, so nothing moves until the command executes.
            val popBack = router.back()
            command { popBack() }
        }
        is ChoiceProduct -> when (val adapterEvent = event.product) {
            is ProductAdapterEvent.FavoriteProductClick ->
                command {
                    // A favorite click only hands the product to the model, and the presenter
                    // changes no state for it here.
                    marketModel.selectProduct(adapterEvent.product)
                }
            is ProductAdapterEvent.ProductClick -> command {
                // navigate returns a transition that does nothing until invoked. The cast throws if
                // the scope name is not a String.
                router.navigate(
                    SwitipsRoute.ProductDetailScreen(adapterEvent.product),
                    RouteContext(scope.name as String, RouterTransitionType.Fade)
                ).invoke()
            }
        }
        else -> null
    }
}
