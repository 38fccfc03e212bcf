/*
 * Compares two CardListScreen ViewStates and forwards changed fields to the ViewRenderer: the
 * cards, the cards state, the URL and the unknown-order-URL value. The first dispatch, with no
 * previous state, renders all four. Later dispatches render only the fields that changed. Three
 * fields are compared with equalsNullSafe; the unknown-order-URL value is compared with !=.
 */
package ru.ralvodex.switips.ui.cards.cardlist;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<CardListScreen.ViewState> {

    public final CardListScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(CardListScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            CardListScreen.ViewState newState,
            CardListScreen.ViewState previousState
    ) {

        if (previousState == null) {
            viewRenderer.renderCards(newState.getCards());
            viewRenderer.renderCardsState(newState.getCardsState());
            viewRenderer.renderUrl(newState.getUrl());
            viewRenderer.renderUnknownOrderUrl(newState.getUnknownOrderUrl()  );
        } else {

            if (!equalsNullSafe(newState.getCards(), previousState.getCards())) {
                viewRenderer.renderCards(newState.getCards());
            }

            if (!equalsNullSafe(newState.getCardsState(), previousState.getCardsState())) {
                viewRenderer.renderCardsState(newState.getCardsState());
            }

            if (!equalsNullSafe(newState.getUrl(), previousState.getUrl())) {
                viewRenderer.renderUrl(newState.getUrl());
            }

            // Compared with != rather than equalsNullSafe, so a primitive is tested by value and
            // an object reference by identity. For a reference, an equal but distinct object still
            // triggers renderUnknownOrderUrl.
            if (newState.getUnknownOrderUrl() != previousState.getUnknownOrderUrl()) {
                viewRenderer.renderUnknownOrderUrl(newState.getUnknownOrderUrl());
            }

        }
    }

    /**
     * Null-aware equality used for the cards, the cards state and the URL; (null, null) gives
     * true.
     */
    public static final boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
