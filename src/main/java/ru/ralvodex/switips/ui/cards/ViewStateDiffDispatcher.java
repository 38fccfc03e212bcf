/*
 * Compares two CardsPagerScreen ViewStates and calls the matching ViewRenderer methods for the
 * cards, the current card, the goto URL, the cards state, the AddGPay value and the jwt. On the
 * first dispatch, with no previous state, all six calls are made in a fixed order, so openAddGPay
 * runs once even when the jwt is null. Later dispatches call a method only when its field differs
 * under equalsNullSafe, in the same order, so the cards are redrawn before the current card.
 */
package ru.ralvodex.switips.ui.cards;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<CardsPagerScreen.ViewState> {

    public final CardsPagerScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(CardsPagerScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            CardsPagerScreen.ViewState newState,
            CardsPagerScreen.ViewState previousState
    ) {

        // Fields are passed on as they are, nulls included, because no check is made on the
        // initial state.
        if (previousState == null) {
            viewRenderer.renderCards(newState.getCards());
            viewRenderer.renderCurrentCard(newState.getCurrentCard());

            viewRenderer.renderGotoUrl(newState.getGotoUrl());
            viewRenderer.renderCardsState(newState.getCardsState());

            viewRenderer.renderAddGPay(newState.getAddGPay());
            // The jwt value feeds openAddGPay, so a change in jwt alone triggers that call.
            viewRenderer.openAddGPay(newState.getJwt());
        } else {
            if (!equalsNullSafe(newState.getCards(), previousState.getCards())) {
                viewRenderer.renderCards(newState.getCards());
            }

            if (!equalsNullSafe(newState.getCurrentCard(), previousState.getCurrentCard())) {
                viewRenderer.renderCurrentCard(newState.getCurrentCard());
            }

            if (!equalsNullSafe(newState.getGotoUrl(), previousState.getGotoUrl())) {
                viewRenderer.renderGotoUrl(newState.getGotoUrl());
            }

            if ( !equalsNullSafe(newState.getCardsState(), previousState.getCardsState())) {
                viewRenderer.renderCardsState(newState.getCardsState());
            }

            if (!equalsNullSafe(newState.getAddGPay(), previousState.getAddGPay())
            ) {
                viewRenderer.renderAddGPay(newState.getAddGPay());
            }

            // Compared with equalsNullSafe, so a change from a value to null also calls
            // openAddGPay, with null.
            if (!equalsNullSafe(newState.getJwt(), previousState.getJwt())) {
                viewRenderer.openAddGPay(newState.getJwt());
            }

        }
    }

    /**
     * Returns true for two nulls and false when only one side is null; otherwise it returns
     * first.equals(second).
     */
    public static final boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
