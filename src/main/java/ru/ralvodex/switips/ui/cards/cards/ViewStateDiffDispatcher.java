/*
 * Forwards the cards and the cards state of a CardsScreen ViewState to the ViewRenderer. With no
 * previous state both are rendered, cards first. After that each is rendered only when it differs
 * from its previous value, using an inline null-aware equals test.
 */
package ru.ralvodex.switips.ui.cards.cards;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<CardsScreen.ViewState> {

    public final CardsScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(CardsScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            CardsScreen.ViewState newState,
            CardsScreen.ViewState previousState
    ) {

        if (previousState == null) {
            viewRenderer.renderCards(newState.getCards());
            viewRenderer.renderCardsState(newState.getCardsState());

        } else {

            if (newState.getCards() == null ? previousState.getCards() != null : !newState.getCards().equals(previousState.getCards()) ) {
                viewRenderer.renderCards(newState.getCards());
            }

            // A change to null counts as a change, so renderCardsState can be called with null.
            if ( newState.getCardsState() == null ? previousState.getCardsState() != null : !newState.getCardsState().equals(previousState.getCardsState())) {
                viewRenderer.renderCardsState(newState.getCardsState());
            }

        }


    }
}
