/*
 * Drives the cards pager screen as an MVI presenter. getIntents turns view actions and model
 * streams into ScreenEvents, reduce folds each event into a new ViewState, and createEffect
 * returns side work such as refreshing cards, loading the order URL or routing. One-shot view
 * data, gotoUrl and jwt, is set by a start event and cleared by the matching rendered event. The
 * presenter reaches through the card model into its repository for relays and the auth token.
 */
package ru.ralvodex.switips.ui.cards

import android.os.Handler
import android.os.Looper

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.cards.CardModel
import ru.ralvodex.switips.domain.cards.CardModelImpl
import ru.ralvodex.switips.repository.cards.CardRepositoryImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Scope

class CardsPagerPresenter(
    val scope: Scope,
    val router: Router<SwitipsRoute, RouteContext>,
    val cardModel: CardModel,
    val resourceReader: ResourceReader,
    schedulers: AppSchedulers
) : BaseMviPresenter<CardsPagerScreen.View, CardsPagerScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * A getter, so each read builds a fresh default ViewState instead of sharing one instance.
     */
    override val initialState: CardsPagerScreen.ViewState get() =
        CardsPagerScreen.ViewState()

    /**
     * Each source maps to exactly one ScreenEvent type, and both orderUrlIntents and gotoUrlClicks
     * become GotoOrderStarted. The relay sources cast cardModel to CardModelImpl and its
     * repository to CardRepositoryImpl, so any other CardModel implementation fails with
     * ClassCastException. Load and error states from the model are rewrapped with the error turned
     * into a UI message through resourceReader.
     */
    override fun getIntents(): List<Observable<out ScreenEvent>> =
        listOf(
            // card list and Google Pay data are read straight from the repository relays
            intent { ((cardModel as CardModelImpl).cardRepository as CardRepositoryImpl).cards2Relay }.map(::CardsResult),
            intent(CardsPagerScreen.View::currentCardSelections).map { CurrentCardChange(it) },
            intent { cardModel.observeCardsUpdateState() }.map { state ->
                UpdateCardsStateChange(
                    LceStateGeneric(
                        state.isLoading,
                        state.content,
                        state.error?.errorToUiMessage(resourceReader)
                    )
                )
            },
            intent { cardModel.observeOrderUrlUpdateState() }.map { state ->
                OrderUrlStateChange(
                    LceStateGeneric(
                        state.isLoading,
                        state.content,
                        state.error?.errorToUiMessage(resourceReader)
                    )
                )
            },
            intent(CardsPagerScreen.View::orderUrlIntents).map { GotoOrderStarted(it) },
            intent(CardsPagerScreen.View::gotoUrlClicks).map { GotoOrderStarted(it) },
            intent(CardsPagerScreen.View::gotoOrderRendered).map { GotoOrderRendered() },

            intent { ((cardModel as CardModelImpl).cardRepository as CardRepositoryImpl).addGPayRelay }.map(::CardsAddGPayResult),
            intent(CardsPagerScreen.View::gotoAddGPayClicks).map { ClickAddGPayCard() },
            intent(CardsPagerScreen.View::gotoAddGPayRendered).map { GotoAddGPayRendered() },
            intent(CardsPagerScreen.View::rateWebClicks).map { OpenRateWebStarted() },
            intent(CardsPagerScreen.View::backClicks).map { BackStarted() }
        )

    /**
     * Asks the model for a card refresh when the base presenter reports the first attach.
     */
    override fun onFirstAttach() {
        cardModel.refreshCards()
    }

    /**
     * Returns a deferred action or null, where null means no side effect for that event. The
     * LoadOrderUrlIntentChange branch needs a non-null url, because !! throws otherwise. For
     * OpenRateWebStarted and BackStarted, router.navigateTo or router.back is called while the
     * effect is being built, and only invoking its result is deferred. The rate route also needs
     * scope.name to be a String for the cast to succeed.
     */
    override fun createEffect(previousState: CardsPagerScreen.ViewState, newState: CardsPagerScreen.ViewState, event: ScreenEvent): (() -> Any)? {
        return when (event) {
            is LoadOrderUrlIntentChange -> {
                { cardModel.loadOrderUrl(event.url!!) }
            }
            is GotoOrderStarted -> {
                {
                    // reload the cards a second after the order page is opened
                    val h = Handler(Looper.getMainLooper())
                    // The refresh goes to the main looper, so it runs on the main thread whatever
                    // thread runs the effect, and the effect returns without waiting.
                    h.postDelayed({ cardModel.refreshCards() }, 1000L)
                    // The effect publishes no event (postDelayed's Boolean is not one)
                    Unit
                }
            }

            is OpenRateWebStarted -> router.navigateTo(SwitipsRoute.RateScreen, RouteContext(scope.name as String, RouterTransitionType.Vertical)).let { navigate -> { navigate() } }
            is BackStarted -> router.back().let { back -> { back() } }
            else -> null
        }
    }

    override fun reduce(
        previousState: CardsPagerScreen.ViewState,
        event: ScreenEvent
    ): CardsPagerScreen.ViewState {
        // The when has no else branch, so every ScreenEvent subtype must be listed here and each
        // new event needs a branch. For example, GotoOrderStarted with url u and token t sets
        // gotoUrl to (u, t), or to (u, "") when no token is stored, and GotoOrderRendered then
        // resets it to null. ClickAddGPayCard copies the token of the current addGPay, and leaves
        // jwt null if no addGPay has arrived.
        return when (event) {
            is CardsResult -> previousState.copy(
                cards = event.cards
            )
            is UpdateCardsStateChange -> previousState.copy(
                cardsState = event.state
            )
            is CurrentCardChange -> previousState.copy(
                currentCard = event.card
            )
            is LoadOrderUrlIntentChange,
            is OrderUrlStateChange -> previousState
            is GotoOrderStarted -> previousState.copy(
                gotoUrl = Pair(event.url, (((cardModel as CardModelImpl).cardRepository as CardRepositoryImpl).authPersistence.getAuthToken() ?: ""))
            )
            is GotoOrderRendered -> previousState.copy(
                gotoUrl = null
            )
            is CardsAddGPayResult -> previousState.copy(
                addGPay = event.addGPay
            )
            is ClickAddGPayCard -> previousState.copy(
                jwt = previousState.addGPay?.token
            )
            is GotoAddGPayRendered -> previousState.copy(
                jwt = null
            )
            is OpenRateWebStarted -> previousState

            is BackStarted -> previousState

            is CreateGuidResult, is CreateGuidStateChange, QrCodeRetry -> previousState
        }

    }
}
