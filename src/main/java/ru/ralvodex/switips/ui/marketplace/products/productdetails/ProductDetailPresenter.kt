/*
 * Drives the product detail screen in an MVI loop. Model streams and view intents are each mapped
 * to a ScreenEvent. reduce folds every event into a new ViewState, and commandReducer picks an
 * optional side effect for the same event. onFirstAttach sends the product id to the model as the
 * search query, which the details streams then reflect. A favorite click first shows loading, then
 * calls selectProduct, and the outcome arrives back through observeFavoriteState.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.util.toLceStateUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ProductDetailPresenter(
    val product: Product?,
    val scope: Scope,
    val marketModel: MarketModel,
    router: Router<SwitipsRoute, in RouteContext>,
    val resourceReader: ResourceReader,
    val translateModel: TranslateModel,
    schedulers: AppSchedulers
): BaseMviPresenter<ProductDetailsScreen.View, ProductDetailsScreen.ViewState, ScreenEvent>(
    schedulers = schedulers
) {

    val router: Router<SwitipsRoute, in RouteContext> = router

    /**
     * A getter, so every read builds a fresh default ViewState instead of sharing one instance.
     */
    override val initialState: ProductDetailsScreen.ViewState get() = ProductDetailsScreen.ViewState()

    /**
     * Model streams use the lambda form of intent, and view streams use method references. Every
     * source is mapped into the single ScreenEvent type that reduce handles.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent { marketModel.observeDetailsState() }
                .map { state -> ProductDetailStateChange(state.toLceStateUiModel(resourceReader, translateModel)) },
            intent { marketModel.observeDetails() }
                .map(::ProductDetailsChange),
            intent(ProductDetailsScreen.View::offerSelections)
                .map(::ChoiceOffer),
            intent(ProductDetailsScreen.View::clearOfferClicks)
                .map { ChoiceOfferClear },
            intent(ProductDetailsScreen.View::backClicks)
                .map { BackStarted },
            intent(ProductDetailsScreen.View::changeFavoriteClicks)
                .map { ChangeFavoriteStarted },
            intent { marketModel.observeFavoriteState() }.map(::FavoriteStateChange),
            intent { marketModel.observeProduct() }
                .map(::FavoriteChanged),
            intent { marketModel.dummyState() }
                .map { DummyEvent }
        )
    }

    /**
     * If product is null, a null query is passed to the model.
     */
    override fun onFirstAttach() {
        marketModel.setSearchQuery(product?.id)
    }

    override fun reduce(
        previousState: ProductDetailsScreen.ViewState,
        event: ScreenEvent
    ): ProductDetailsScreen.ViewState = when(event) {
        is FavoriteStateChange -> previousState.copy(
            changeFavoriteState = event.newFavorite.state.toLceStateUiModel(resourceReader, translateModel),
            changeFavorite = if (event.newFavorite.state.hasData()) event.newFavorite.state.data().isFavorite
                               else null
        )
        is ChangeFavoriteStarted -> previousState.copy(
            changeFavoriteState = LceStateGeneric.loading(null)
        )
        is ChoiceOffer -> previousState.copy(
            choiceOffer = event.offer
        )
        is ChoiceOfferClear -> previousState.copy(
            choiceOffer = null
        )
        is ProductDetailsChange -> previousState.copy(
            productDetails = event.productDetails
        )
        is ProductDetailStateChange -> previousState
        is BackStarted -> previousState
        is FavoriteChanged -> previousState.copy(
            changeFavorite = event.product?.isFavorite
        )
        is DummyEvent -> previousState
    }

    /**
     * Returns the side effect for an event, or null when the event needs none. It runs alongside
     * reduce, so newState is already computed.
     */
    override fun commandReducer(
        previousState: ProductDetailsScreen.ViewState,
        newState: ProductDetailsScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? = when(event) {
        is BackStarted -> router.back()
        is ChangeFavoriteStarted -> {
            {
                // This throws NullPointerException when the presenter was built with a null
                // product.
                marketModel.selectProduct(product!!)
            }
        }
        else -> null
    }

}
