/*
 * Drives the card list screen in MVI style. View actions and CardModel streams are mapped into
 * ScreenEvent objects, and reduce folds each event into an immutable ViewState. commandReducer
 * then picks a side effect for some events: a cards refresh request or navigation pushes. A
 * refresh round trip runs in this order. A refresh event marks the cards as Loading, the command
 * schedules RefreshCards on the model, and the model's update-state stream later reports the
 * outcome.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.cards.CardModel
import ru.ralvodex.switips.domain.cards.CardModelImpl
import ru.ralvodex.switips.domain.entities.cards.CardOrder
import ru.ralvodex.switips.domain.entities.cards.Cards
import ru.ralvodex.switips.ui.cards.cardlist.CardListScreen.ViewState
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class CardListPresenter(
  val cardModel: CardModel,
  appRouter: Router<SwitipsRoute, in RouteContext>,
  private val resourceReader: ResourceReader,
  private val cards: Cards,
  schedulers: AppSchedulers
) : BaseMviPresenter<CardListScreen.View, ViewState, ScreenEvent>(schedulers) {

  /**
   * Drops the `in` variance so that push can be called with this router.
   */
  private val appRouter: Router<SwitipsRoute, RouteContext> = appRouter as Router<SwitipsRoute, RouteContext>

  override val initialState: ViewState
    get() = ViewState()

  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
    intent {
      // The injected cards are emitted first, so the list has content before the model's stream
      // delivers anything.
      cardModel.observeCards()
        .startWith(cards)
    }
      .map(::CardsResult),

    intent {
      it.refreshes()
    }
      .map { CardsRefreshStarted() },

    intent {
      cardModel.observeCardsUpdateState()
    }
      .map { state ->
        val error = state.error?.errorToUiMessage(resourceReader)
        // Errors are turned into UI text here, so the state passed to the view holds a displayable
        // message.
        CardsRefreshStateChange(LceStateGeneric(state.isLoading, state.content, error))
      },

    intent {
      it.cardSelectIntent()
    }
      .map { CardSelectIntent(it) },

    intent {
      it.orderSelectIntent()
    }
      .map { (order, continueAvailable) -> OrderSelectIntent(order, continueAvailable) },

    intent {
      cardModel.observeOrderUrl()
    }
      .map(::OrderUrlResult),

    intent {
      cardModel.observeOrderUrlUpdateState()
    }
      .map { state ->
        val error = state.error?.errorToUiMessage(resourceReader)
        OrderUrlStateChange(LceStateGeneric(state.isLoading, state.content, error))
      },

    intent {
      it.continueOrderClicks()
    }
      .map { ContinueOrderIntent() },

    intent {
      it.orderCardClicks()
    }
      .map { OrderCardIntent() },

    intent {
      it.urlRendered()
    }
      .map { UrlRenderedIntent() }

  )

  /**
   * The order URL is requested once per presenter, so OrderCardIntent can usually find orderUrl
   * already set.
   */
  override fun onFirstAttach() {
    (cardModel as CardModelImpl).schedule(CardModelImpl.Request.RefreshOrderUrl())
  }

  override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
    return when (event) {
      is CardsResult -> previousState.copy(cards = event.cards)
      is CardsRefreshStarted -> previousState.copy(cardsState = LceStateGeneric.Loading())
      is CardsRefreshStateChange -> previousState.copy(cardsState = event.state)
      is UrlRenderedIntent -> previousState.copy(url = null, unknownOrderUrl = false)
      is CardSelectIntent, is OrderSelectIntent -> previousState
      is ContinueOrderIntent -> {
        // Uses the form URL of the first order with status NEW. If there are no cards, no orders
        // or no NEW order, url is null.
        val url = previousState.cards?.orders?.find { it.status == CardOrder.Status.NEW }?.formUrl
        previousState.copy(url = url)
      }
      is OrderCardIntent -> {
        // When no order URL has arrived yet, the unknownOrderUrl flag is set instead, and a later
        // OrderUrlResult clears it.
        val url = previousState.orderUrl
        if (url != null) {
          previousState.copy(url = url, unknownOrderUrl = false)
        } else {
          previousState.copy(unknownOrderUrl = true)
        }
      }
      is OrderUrlResult -> previousState.copy(orderUrl = event.url, unknownOrderUrl = false)
      is OrderUrlStateChange -> previousState
    }
  }


  /**
   * Returns a deferred side effect for an event, or null when the event has none. It runs
   * alongside reduce, which only changes state.
   */
  override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? = when (event) {
    is CardsRefreshStarted -> ({
      (cardModel as CardModelImpl).schedule(CardModelImpl.Request.RefreshCards())
    })
    is CardSelectIntent -> {
      // the navigation command is built right away and run as the effect
      val navigation = appRouter.push(SwitipsRoute.CardScreen(event.card))
      ({ navigation() })
    }
    is OrderSelectIntent -> {
      // The push command is built when the event is handled but runs only when the returned lambda
      // is invoked.
      val navigation = appRouter.push(SwitipsRoute.CardOrderScreen(event.order, event.continueAvailable))
      ({ navigation() })
    }
    else -> null
  }
}
