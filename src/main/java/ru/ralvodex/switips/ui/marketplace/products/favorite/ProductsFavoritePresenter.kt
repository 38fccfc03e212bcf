/*
 * Runs the favorite-products screen as an MVI loop. Model streams and view inputs are turned into
 * ScreenEvent values, and reduce folds each event into a new ViewState. commandReducer then
 * chooses a deferred side effect for the event, such as selecting a product, loading the next page
 * or navigating. Favorites, add-to-cart progress and favorite-toggle progress all come from
 * MarketModel, while the View only supplies clicks, paging requests and toolbar navigation.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.ProductFilterModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault
import ru.ralvodex.switips.ui.core.util.toLceStateUiModel
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState
import ru.ralvodex.switips.ui.marketplace.products.favorite.ProductsFavoriteScreen.View
import ru.ralvodex.switips.ui.marketplace.products.favorite.ProductsFavoriteScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ProductsFavoritePresenter(
    private val category: ProductCategory?,
    private val scope: Scope,
    private val marketModel: MarketModel,
    private val productFilterModel: ProductFilterModel,
    router: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    private val translateModel: TranslateModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

    /**
     * Drops the use-site variance of the injected router; the cast is unchecked, so the type
     * arguments are not verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val router = router as Router<SwitipsRoute, RouteContext>

    /**
     * The getter builds a fresh ViewState on every access instead of sharing one instance.
     */
    override val initialState: ViewState get() = ViewState()

    /**
     * Each intent maps one source to one ScreenEvent subtype. Paging requests are debounced by 500
     * ms, so a burst of requests yields only the last one, emitted 500 ms after the burst ends.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { marketModel.observeFavoriteProducts() }.map(::ProductsFavorite),
        intent { marketModel.observeAddToCartState() }
            .map { instanceStateUiModel ->
                ProductsFavoriteStateChange(
                    instanceStateUiModel.toLceStateUiModel(
                        resourceReader, translateModel)
                )
            },
        intent(View::adapterEvents).map(::ChoiceProduct),
        intent(View::observePagingRequests)
            .debounce(500, TimeUnit.MILLISECONDS)
            .map(::LoadNextPageStarted),
        intent { marketModel.observeProduct() }.map(::ChangeFavorite),
        intent { marketModel.observeFavoriteState() }
            .map { dataState ->
                val favoriteState = dataState.state
                // Loading and content are copied as they are; a non-null error becomes a UI
                // message, and a null error stays null.
                ChangeFavoriteStateChange(
                    UiFavoriteState(
                        product = dataState.product,
                        state = LceStateGeneric(
                            isLoading = favoriteState.isLoading,
                            content = favoriteState.content,
                            error = favoriteState.error?.toUiErrorMessageOrDefault(
                                resourceReader, translateModel)
                        )
                    )
                )
            },
        intent(View::observeToolbarNavigation).map { BackStarted }
    )

    /**
     * ChoiceProduct, LoadNextPageStarted and BackStarted return the previous state unchanged
     * because their work happens in commandReducer. Since the when has no else branch, any new
     * ScreenEvent subtype must be given a case here.
     */
    override fun reduce(
        previousState: ViewState,
        event: ScreenEvent
    ): ViewState = when (event) {
        is ProductsFavoriteStateChange -> previousState.copy(
            productsState = event.state
        )
        is ProductsFavorite -> previousState.copy(
            products = event.products
        )
        is ChoiceProduct,
        is LoadNextPageStarted -> previousState
        is ChangeFavorite -> previousState.copy(
            changeFavorite = event.product
        )
        is ChangeFavoriteStateChange -> previousState.copy(
            changeFavoriteState = event.favoriteState
        )
        is BackStarted -> previousState
    }

    /**
     * Returns an action to run later, or null. Only ChoiceProduct, LoadNextPageStarted and
     * BackStarted produce a command.
     */
    override fun commandReducer(
        previousState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ): (() -> Unit)? = when (event) {
        is ChoiceProduct -> when (val productEvent = event.product) {
            is ProductAdapterEvent.FavoriteProductClick -> {
                { marketModel.selectProduct(productEvent.product) }
            }
            is ProductAdapterEvent.ProductClick -> {
                {
                    // The scope's name is used as the scope identifier in the route context for
                    // the detail screen.
                    val scopeName = scope.name as String
                    // navigate returns a function, which the trailing () invokes at once, inside
                    // the deferred command.
                    router.navigate(
                        SwitipsRoute.ProductDetailScreen(productEvent.product),
                        RouteContext(scopeName, RouterTransitionType.Fade)
                    )()
                }
            }
        }
        is LoadNextPageStarted -> {
            {
                // With no category, null is sent as the category id. Page number and size come
                // from the debounced paging request, and the first and last arguments are always
                // null.
                marketModel.loadProducts(
                    null,
                    category?.id,
                    event.page.number,
                    event.page.size,
                    null
                )
            }
        }
        is BackStarted -> {
            // router.back() runs as soon as the command is chosen, and only the action it returns
            // is deferred, unlike navigate, which is built inside the lambda.
            val backAction = router.back();
            { backAction() }
        }
        else -> null
    }

}
