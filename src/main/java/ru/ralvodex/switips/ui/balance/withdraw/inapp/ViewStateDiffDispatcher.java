package ru.ralvodex.switips.ui.balance.withdraw.inapp;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Diffs WithdrawScreen.ViewState and calls each of its ten renderer methods only when the matching
 * field changes; with no previous state all ten run.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<WithdrawScreen.ViewState> {

    public final WithdrawScreen.ViewRenderer withdrawRenderer;

    public ViewStateDiffDispatcher(
            WithdrawScreen.ViewRenderer withdrawRenderer
    ) {
        this.withdrawRenderer = withdrawRenderer;
    }

    @Override public final void a(WithdrawScreen.ViewState fresh, WithdrawScreen.ViewState stale) {
        // Render order on the first state matches the diff order below, with balance rendered
        // before withdrawType and the rest.
        if (stale == null) {
            withdrawRenderer.renderBalance(fresh.balance);
            withdrawRenderer.renderWithdrawType(fresh.withdrawType);
            withdrawRenderer.renderWithdrawVariants(fresh.withdrawVariants);
            withdrawRenderer.renderWithdrawTypeState(fresh.withdrawTypeState);
            withdrawRenderer.renderCalculateTransferState(fresh.calculateTransferState);
            withdrawRenderer.renderCalculatedAmount(fresh.calculatedAmount);
            withdrawRenderer.renderTransferState(fresh.transferState);
            withdrawRenderer.renderPassDialog(fresh.showPassDialog);
            withdrawRenderer.renderWithdrawEnabled(fresh.withdrawEnabled);
            withdrawRenderer.renderCountry(fresh.country);
        } else {
            if (!areEqual(fresh.balance, stale.balance)) {
                withdrawRenderer.renderBalance(fresh.balance);
            }
            if (!areEqual(fresh.withdrawType, stale.withdrawType)) {
                withdrawRenderer.renderWithdrawType(fresh.withdrawType);
            }
            // Unlike the other fields, withdrawVariants is compared without the null-safe helper,
            // so it must be non-null once a previous state exists.
            if (!fresh.withdrawVariants.equals(stale.withdrawVariants)) {
                withdrawRenderer.renderWithdrawVariants(fresh.withdrawVariants);
            }
            if (!areEqual(fresh.withdrawTypeState, stale.withdrawTypeState)) {
                withdrawRenderer.renderWithdrawTypeState(fresh.withdrawTypeState);
            }
            if (!areEqual(fresh.calculateTransferState, stale.calculateTransferState)) {
                withdrawRenderer.renderCalculateTransferState(fresh.calculateTransferState);
            }
            if (!areEqual(fresh.calculatedAmount, stale.calculatedAmount)) {
                withdrawRenderer.renderCalculatedAmount(fresh.calculatedAmount);
            }
            if (!areEqual(fresh.transferState, stale.transferState)) {
                withdrawRenderer.renderTransferState(fresh.transferState);
            }
            if (!areEqual(fresh.showPassDialog, stale.showPassDialog)) {
                withdrawRenderer.renderPassDialog(fresh.showPassDialog);
            }
            if (!areEqual(fresh.withdrawEnabled, stale.withdrawEnabled)) {
                withdrawRenderer.renderWithdrawEnabled(fresh.withdrawEnabled);
            }
            if (!areEqual(fresh.country, stale.country)) {
                withdrawRenderer.renderCountry(fresh.country);
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        // A field whose type keeps Object's identity equals re-renders whenever a new instance
        // arrives, even if its content is the same.
        return first == null ? second == null : first.equals(second);
    }
}
