/*
 * Turns the card model's two streams into screen events and folds them into CardsScreen.ViewState.
 * Emitted cards become CardsResult. Update-state emissions become UpdateCardsStateChange, with any
 * throwable first converted into a display string. reduce writes each event into its own field,
 * commandReducer produces no side effects, and onFirstAttach asks the model to refresh.
 */
package ru.ralvodex.switips.ui.cards.cards

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.switips.domain.cards.CardModel
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage

class CardsPresenter(
    private val cardModel: CardModel,
    private val resourceReader: ResourceReader,
    schedulers: AppSchedulers
): BaseMviPresenter<CardsScreen.View, CardsScreen.ViewState, ScreenEvent>(schedulers) {

    override val initialState: CardsScreen.ViewState
        get() = CardsScreen.ViewState()

    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { cardModel.observeCards() }.map(::CardsResult),
        intent { cardModel.observeCardsUpdateState() }.map { state ->
            val error = state.error?.let { throwable ->
                when (throwable) {
                    is NetworkError.ServerError -> {
                        // A 401 server error yields the fixed string "unauthorized" instead of a
                        // localized message, while a code such as 500 falls through to
                        // errorToUiMessage.
                        if (throwable.code == 401)
                            "unauthorized"
                        else
                            throwable.errorToUiMessage(resourceReader)
                    }
                    else -> throwable.errorToUiMessage(resourceReader)
                }
            }
            // The loading flag and content pass through unchanged, and the error is null when the
            // model state carries none.
            UpdateCardsStateChange(LceStateGeneric(state.isLoading, state.content, error))
        }
    )

    override fun reduce(previousState: CardsScreen.ViewState, event: ScreenEvent): CardsScreen.ViewState =
        when (event) {
            is CardsResult -> previousState.copy(cards = event.cards)
            is UpdateCardsStateChange -> previousState.copy(cardsState = event.state)
        }

    override fun commandReducer(
        previousState: CardsScreen.ViewState,
        newState: CardsScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? = null

    /**
     * This only requests a refresh, and its outcome reaches the screen solely through the streams
     * observed in createIntents.
     */
    override fun onFirstAttach() {
        cardModel.refreshCards()
    }
}
