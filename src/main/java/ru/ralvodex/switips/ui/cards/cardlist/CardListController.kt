/*
 * Shows cards and card orders in one list and turns user actions into intent streams for
 * CardListPresenter. The scoped config builds a Cards instance from the screen key and binds it
 * into the DI scope; the presenter is then fetched from that scope. Each new view state is passed,
 * together with the previous one, to a ViewStateDiffDispatcher built around this controller. Item
 * clicks from the adapter go through one shared relay and are split into separate card and order
 * streams.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.elmargomez.typer.Typer
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.card_list_controller.*
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.cards.CardOrder
import ru.ralvodex.switips.domain.entities.cards.Cards
import ru.ralvodex.switips.ui.cards.R
import toothpick.config.Module

class CardListController : ScopedMviController<CardListScreen.ViewState, CardListScreen.View, CardListPresenter>(), CardListScreen.View, CardListScreen.ViewRenderer {
    private val dispatcher = ViewStateDiffDispatcher(this)

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val scopeName: String? = null
        override val presenterClass = CardListPresenter::class.java
        override val shouldRetainViewState = true
        override val layoutRes = R.layout.card_list_controller
        override val modules = emptyList<Module>()
        override val additionalBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // The bound Cards are taken from the screen key: each key card goes through
                    // toCard, and each order is copied into a CardOrder with its status mapped
                    // through toStatus.
                    module.bind(Cards::class.java).toInstance(
                        key<CardListScreenKey>().run {
                            Cards(
                                cards.cards.map { it.toCard() },
                                cards.orders.map { CardOrder(it.date, it.number, it.status.toStatus(), it.formUrl) }
                            )
                        }
                    )
                }
            }
    }

    /**
     * Single click source shared by every CardsAdapter created in renderCards; both the card and
     * the order intents read from it.
     */
    val cardOrOrderClickRelay = PublishRelay.create<CardsAdapter.CardOrOrder>()
    override fun cardSelectIntent() = cardOrOrderClickRelay.filter { it.hasCard() }.map { it.getCard() }.throttleFirst()
    /**
     * Order clicks carry the order together with the continue flag that renderCards attached to
     * it.
     */
    override fun orderSelectIntent() = cardOrOrderClickRelay.filter { !it.hasCard() }.map { it.getOrder() to it.continueAvailability }.throttleFirst()
    override fun orderCardClicks() = card_list_order_card.clicks()
    override fun continueOrderClicks() = card_list_continue_order.clicks()
    override fun refreshes() = card_list_refresh_layout.refreshes()
    override fun urlRendered(): Observable<Unit> = urlRenderedRelay
    private val urlRenderedRelay = PublishRelay.create<Unit>()

    override fun render(viewState: CardListScreen.ViewState) {
        // Supplies the previous state next to the new one, so the dispatcher can work from the
        // difference between them.
        dispatcher.dispatch(viewState, previousViewState)
    }

    override fun onViewCreated(rootView: View) {
        card_list_collapsing_toolbar
            .setExpandedTitleTypeface(Typer.set(rootView.context).getFont("Roboto-Black.ttf"))
        card_list_cards.layoutManager = LinearLayoutManager(rootView.context)
        card_list_cards.addItemDecoration(DividerItemDecoration(rootView.context, DividerItemDecoration.VERTICAL))
        // RETAIN_DETACH keeps the view alive while the controller is detached instead of
        // destroying it.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override fun renderCardsState(cardsState: LceStateGeneric<Unit?, String>?) {
        if (cardsState == null) return
        // Relies on error being non-null whenever isError is set; otherwise the !! throws.
        if (cardsState.isError) showShortError(cardsState.error!!)
        card_list_refresh_layout.isRefreshing = cardsState.isLoading
    }

    override fun renderCards(cards: Cards?) {
        if (cards == null) return
        // A fresh adapter wired to the shared click relay is set on every render.
        card_list_cards.adapter = CardsAdapter(cardOrOrderClickRelay)
        val continueOrdersCount = cards.orders.count { it.status.isNewOrFailed }
        // True when all orders are new or failed, or when none are, and also for an empty list;
        // for example, 3 orders with 1 new gives 3-1=2 and a count of 1, so the flag is false,
        // while 2 orders that are both new give 0 and true.
        val continueOrderAvailableForMoreThenOneOrder = cards.orders.size - continueOrdersCount <= 0 || continueOrdersCount <= 0
        // Orders come first, followed by cards; only the order items carry the continue flag.
        val items = cards.orders.map {
            CardsAdapter.CardOrOrder(it, continueOrderAvailableForMoreThenOneOrder)
        } + cards.cards.map { CardsAdapter.CardOrOrder(it) }
        (card_list_cards.adapter as CardsAdapter).setItems(items)
        card_list_order_card.isVisible = false
        card_list_order_card.tag = "hiddenButton"
        card_list_continue_order.isVisible = false
        card_list_continue_order.tag = "hiddenButton"
        // The empty message shows only when there are neither orders nor cards.
        card_list_empty_message.isVisible = (card_list_cards.adapter as CardsAdapter).items.isEmpty()
    }

    override fun renderUrl(url: String?) {
        if (url == null) return
        // urlRendered is emitted before the browser intent is started, so it fires even if the
        // launch later fails.
        urlRenderedRelay.accept(Unit)
        performWithView { view, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            view.context.startActivity(intent)
        }
    }

    override fun renderUnknownOrderUrl(unknownOrderUrl: Boolean) {
        // Only a true value shows the error; false leaves the screen unchanged.
        if (unknownOrderUrl) performWithView { view, _ -> showShortError(view.context.getString(R.string.landing_unknown_order_url_error)) }
    }

    override fun createPresenter(): CardListPresenter = screenScope.getInstance(CardListPresenter::class.java, null)
}
