/*
 * Hosts a child router inside cards_container and chooses the screen it shows from the loaded
 * Cards. Nothing loaded gives the landing screen, a single card gives card info, a single order
 * gives order info, and anything else gives the card list. Each rendered state goes, together with
 * the previous one, to a ViewStateDiffDispatcher built with this controller. The child router is
 * filled at most once, because later renders return while it has a root controller. Views are
 * cached in a SparseArray that clearViewState empties.
 */
package ru.ralvodex.switips.ui.cards.cards

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.cardOrderToUiModel
import ru.ralvodex.base.ui.core.util.cardToUiModel
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.cards.di.DomainCardsModule
import ru.ralvodex.switips.domain.entities.cards.Cards
import ru.ralvodex.switips.ui.cards.CardsUM
import ru.ralvodex.switips.ui.cards.R
import ru.ralvodex.switips.ui.cards.cardlist.CardListScreenKey
import ru.ralvodex.switips.ui.cards.cardlist.cardinfo.CardInfoScreenKey
import ru.ralvodex.switips.ui.cards.cardlist.orderinfo.OrderInfoScreenKey
import ru.ralvodex.switips.ui.cards.landing.LandingScreenKey
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger

class CardsController
    : ScopedMviController<CardsScreen.ViewState, CardsScreen.View, CardsPresenter>(),
        CardsScreen.View,
        CardsScreen.ViewRenderer {

    // The presenter comes from a screen scope built with DomainCardsModule. The view state is
    // retained, and no scope name is given here.
    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes = R.layout.cards_controller
        override val presenterClass = CardsPresenter::class.java
        override val shouldRetainViewState get() = true
        override val additionalBindings = ToothpickEmptyModuleBindings
        override val modules get() = listOf(DomainCardsModule())
        override val scopeName = null
    }

    override fun createPresenter() = screenScope.getInstance(CardsPresenter::class.java)

    override fun onViewCreated(rootView: View) {
        FirebaseLogger.logEvent("cards")
    }

    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    override fun render(viewState: CardsScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    // The progress bar shows only while loading. The container shows for content or for an error.
    override fun renderCardsState(cardsState: LceStateGeneric<Unit, String>?) {
        cardsState?.apply {
            findCachedView<ProgressBar>(R.id.cards_progress).visibility = if (isLoading) View.VISIBLE else View.GONE
            findCachedView<FrameLayout>(R.id.cards_container).visibility = if (isContent || isError()) View.VISIBLE else View.GONE
            val router = getChildRouter(findCachedView<FrameLayout>(R.id.cards_container))
            val empty = router.hasRootController()
            // The empty variable is true when the router already has a root, so this branch runs
            // only while nothing is shown. It also runs only for errors other than "unauthorized".
            if (!empty && isError() && error != "unauthorized") {
                // Goes straight to the list with no cards and no orders, skipping the landing
                // choice that the public renderCards would make.
                renderCards(Cards(emptyList(), emptyList()), getChildRouter(findCachedView<FrameLayout>(R.id.cards_container)))
            }
        }
    }

    override fun renderCards(cards: Cards?) {
        cards ?: return
        val router = getChildRouter(findCachedView<FrameLayout>(R.id.cards_container))
        if (router.hasRootController()) {
            // child router already shows a screen
            return
        }
        // For example, 0 cards and 0 orders gives landing, and 1 card with 0 orders gives card
        // info. 0 cards with 1 order gives order info with continueAvailable and withoutParent
        // both true. 1 card with 1 order falls through to the list.
        if (cards.cards.isEmpty() && cards.orders.isEmpty()) {
            router.pushController(RouterTransaction.with(LandingScreenKey().newController(screenScope.name as String)))
        } else if (cards.cards.size == 1 && cards.orders.isEmpty()) {
            router.pushController(RouterTransaction.with(CardInfoScreenKey(cards.cards[0].cardToUiModel(), true).newController(screenScope.name as String)))
        } else if (cards.cards.isEmpty() && cards.orders.size == 1) {
            router.pushController(RouterTransaction.with(OrderInfoScreenKey(cards.orders[0].cardOrderToUiModel(), true, true).newController(screenScope.name as String)))
        } else {
            renderCards(cards, router)
        }
    }

    // Maps every card and order to its UI model and pushes the list. The screen scope name is cast
    // to String, so a non-String name throws.
    private fun renderCards(cards: Cards, router: Router) {
        val cardsUM = CardsUM(
            cards.cards.map { it.cardToUiModel() },
            cards.orders.map { it.cardOrderToUiModel() }
        )
        router.pushController(RouterTransaction.with(CardListScreenKey(cardsUM).newController(screenScope.name as String)))
    }

    private var viewCache: SparseArray<View>? = null

    // Works the same way as the cache in OrderInfoController: cached view first, otherwise a !!
    // lookup under containerView, then an unchecked cast to T.
    private fun <T : View> findCachedView(id: Int): T {
        val views = viewCache
        return (views?.get(id) ?: containerView!!.findViewById<T>(id)!!.also {
            (viewCache ?: SparseArray<View>().also { views ->
                viewCache = views
            }).put(id, it)
        }) as T
    }

    // Clearing the cache forces the next lookups to search the current view tree.
    override fun clearViewState() {
        viewCache?.clear()
    }
}
