/*
 * Runs the product details screen as an MVI presenter. Model streams for load state and details,
 * plus view clicks on offers, buy and back, are each mapped to a ScreenEvent and returned as
 * intents. The reduce function folds those events into ViewState. The commandReducer function
 * turns only the back event into a router command. onLoad asks the model to load details for the
 * injected product.
 */
package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails

import io.fabric.sdk.android.services.common.ExecutorUtils
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.MarketModelImpl
import ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails.ProductDetailsScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/*
 * Presenter for Product details
 */

class ProductDetailPresenter(
    private val product: Product?,
    scope: Scope,
    private val marketModel: MarketModel,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val resourceReader : ResourceReader,
    schedulers: AppSchedulers
) : BaseMviPresenter<ProductDetailsScreen.View, ViewState, ScreenEvent>(schedulers) {

    /**
     * Each read builds a fresh default ViewState, so the screen starts with no details and no
     * chosen offer.
     */
    override val initialState: ViewState get() = ViewState()

    /**
     * The order of this list only lists the sources; each event is reduced independently of which
     * stream it came from.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // Each load-state value from the model is converted with ExecutorUtils.a and
        // resourceReader before being wrapped; the reducer ignores it.
        val stateChange: Observable<ScreenEvent> = intent { (marketModel as MarketModelImpl).productDetailsStateChange() }
            .map { state -> ProductDetailStateChange(ExecutorUtils.a(state, resourceReader)) }

        // Each ProductDetails emitted by the model replaces productDetails in the view state.
        val productDetailsChange: Observable<ScreenEvent> = intent { (marketModel as MarketModelImpl).productDetailsRelay() }
            .map {
                ProductDetailsChange(it)
            }

        // A clicked offer becomes the chosen offer, replacing any earlier choice.
        val choiceOffer: Observable<ScreenEvent> = intent(ProductDetailsScreen.View::offerClicks)
            .map {
                ChoiceOffer(offer = it)
            }

        // A buy click clears the chosen offer, so after offer then buy the state has choiceOffer
        // null again.
        val choiceOfferClear: Observable<ScreenEvent> = intent(ProductDetailsScreen.View::buyClicks)
            .map {
                ChoiceOfferClear
            }

        // Back clicks change no state; they exist only to trigger the router command below.
        val backIntent: Observable<ScreenEvent> = intent(ProductDetailsScreen.View::backClicks)
            .map {
                BackStarted
            }

        // All five streams are returned so the base presenter can subscribe to them together.
        return listOf(stateChange, productDetailsChange, choiceOffer, choiceOfferClear, backIntent)
    }

    /**
     * If no product was injected, null is passed as the id.
     */
    override fun onLoad() {
        (marketModel as MarketModelImpl).loadProductDetails(product?.id)
    }

    /**
     * Only BackStarted yields a command, the one router.backCommand returns; every other event
     * yields null, so no side effect runs.
     */
    override fun commandReducer(
        previousState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ): (() -> Unit)? =
        when(event) {
            is BackStarted -> router.backCommand()
            else -> null
        }


    /**
     * ScreenEvent is not sealed, so the else branch leaves the view state unchanged for any other
     * subtype, as load-state and back events do.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState =
        when (event) {
            is ProductDetailsChange -> previousState.copy(productDetails = event.productDetails)
            is ChoiceOffer -> previousState.copy(choiceOffer = event.offer)
            is ChoiceOfferClear -> previousState.copy(choiceOffer = null)
            is ProductDetailStateChange -> previousState
            is BackStarted -> previousState
            else -> previousState
        }
}
