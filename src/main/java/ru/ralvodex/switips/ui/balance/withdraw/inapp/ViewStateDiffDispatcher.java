/*
 * Feeds the in-app withdraw screen's view state to its renderer. It covers the balance, the
 * withdraw type and its variants, the type, calculation and transfer states, the calculated
 * amount, the password dialog, the withdraw-enabled value and the country. The first dispatch,
 * with stale null, renders all ten fields in order. Later dispatches compare each field with the
 * previous state and render only the changed ones, so a new calculated amount alone calls only
 * renderCalculatedAmount.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<WithdrawScreen.ViewState> {

    /**
     * Receives every render call; fixed at construction.
     */
    public final WithdrawScreen.ViewRenderer withdrawRenderer;

    public ViewStateDiffDispatcher(
            WithdrawScreen.ViewRenderer withdrawRenderer
    ) {
        this.withdrawRenderer = withdrawRenderer;
    }

    @Override public final void dispatch(WithdrawScreen.ViewState fresh, WithdrawScreen.ViewState stale) {
        // Initial render: all ten values go out even when null, so the renderer methods receive
        // whatever the first state holds.
        if (stale == null) {
            withdrawRenderer.renderBalance(fresh.getBalance());
            withdrawRenderer.renderWithdrawType(fresh.getWithdrawType());
            withdrawRenderer.renderWithdrawVariants(fresh.getWithdrawVariants());
            withdrawRenderer.renderWithdrawTypeState(fresh.getWithdrawTypeState());
            withdrawRenderer.renderCalculateTransferState(fresh.getCalculateTransferState());
            withdrawRenderer.renderCalculatedAmount(fresh.getCalculatedAmount());
            withdrawRenderer.renderTransferState(fresh.getTransferState());
            withdrawRenderer.renderPassDialog(fresh.getShowPassDialog());
            withdrawRenderer.renderWithdrawEnabled(fresh.getWithdrawEnabled());
            withdrawRenderer.renderCountry(fresh.getCountry());
        } else {
            // Each comparison below is independent, and the renderer sees changed fields in the
            // same order as in the initial render.
            if (!areEqual(fresh.getBalance(), stale.getBalance())) {
                withdrawRenderer.renderBalance(fresh.getBalance());
            }
            if (!areEqual(fresh.getWithdrawType(), stale.getWithdrawType())) {
                withdrawRenderer.renderWithdrawType(fresh.getWithdrawType());
            }
            // Variants are compared with equals on the fresh value instead of areEqual, so
            // getWithdrawVariants() must be non-null once a previous state exists; a null stale
            // value simply counts as a change.
            if (!fresh.getWithdrawVariants().equals(stale.getWithdrawVariants())) {
                withdrawRenderer.renderWithdrawVariants(fresh.getWithdrawVariants());
            }
            if (!areEqual(fresh.getWithdrawTypeState(), stale.getWithdrawTypeState())) {
                withdrawRenderer.renderWithdrawTypeState(fresh.getWithdrawTypeState());
            }
            // The calculation state and the calculated amount are checked separately, so a state
            // change with an unchanged amount calls only renderCalculateTransferState.
            if (!areEqual(fresh.getCalculateTransferState(), stale.getCalculateTransferState())) {
                withdrawRenderer.renderCalculateTransferState(fresh.getCalculateTransferState());
            }
            if (!areEqual(fresh.getCalculatedAmount(), stale.getCalculatedAmount())) {
                withdrawRenderer.renderCalculatedAmount(fresh.getCalculatedAmount());
            }
            if (!areEqual(fresh.getTransferState(), stale.getTransferState())) {
                withdrawRenderer.renderTransferState(fresh.getTransferState());
            }
            // A dialog value that repeats its previous value triggers no renderPassDialog call, so
            // showing the dialog again requires the value to change in between.
            if (!areEqual(fresh.getShowPassDialog(), stale.getShowPassDialog())) {
                withdrawRenderer.renderPassDialog(fresh.getShowPassDialog());
            }
            if (!areEqual(fresh.getWithdrawEnabled(), stale.getWithdrawEnabled())) {
                withdrawRenderer.renderWithdrawEnabled(fresh.getWithdrawEnabled());
            }
            // The country is compared last with areEqual, so going from one country to null
            // renders null.
            if (!areEqual(fresh.getCountry(), stale.getCountry())) {
                withdrawRenderer.renderCountry(fresh.getCountry());
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        // Worked cases: (null, null) is true, (null, x) is false, and two non-null values are
        // decided by first.equals(second).
        return first == null ? second == null : first.equals(second);
    }
}
