/*
 * Forwards BalanceScreen.ViewState to the renderer, covering the refresh, balance, voucher, order,
 * QR, withdraw and error parts. The first dispatch, with oldState null, calls all ten render
 * methods in a fixed order. Later dispatches call each method only when its single field differs
 * from the previous state. The first four fields are compared with equals directly and must be
 * non-null on repeat dispatches, while the remaining six go through areEqual and may be null.
 */
package ru.ralvodex.switips.ui.balance.balance;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<BalanceScreen.ViewState> {

    /**
     * The only state held here; the previous state arrives with each dispatch call rather than
     * being stored.
     */
    public final BalanceScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(BalanceScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(BalanceScreen.ViewState state,
                        BalanceScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.renderRefreshState(state.getRefreshAllThroughSwipeState());
            renderer.renderBalances(state.getBalances());
            renderer.renderVouchers(state.getVouchers());
            renderer.renderOrders(state.getOrders());
            renderer.renderQrCodeSendState(state.getQrCodeSendState());
            renderer.renderQrInfo(state.getQrInfo());
            renderer.renderQrReportState(state.getQrReportState());
            renderer.renderWithdrawAvailableState(state.getWithdrawAvailableState());
            renderer.renderEmptyBalanceError(state.getEmptyBalanceError());
            renderer.renderError(state.getError());
        } else {
            if (!state.getRefreshAllThroughSwipeState().equals(oldState.getRefreshAllThroughSwipeState())) {
                renderer.renderRefreshState(state.getRefreshAllThroughSwipeState());
            }
            if (!state.getBalances().equals(oldState.getBalances())) {
                renderer.renderBalances(state.getBalances());
            }
            if (!state.getVouchers().equals(oldState.getVouchers())) {
                renderer.renderVouchers(state.getVouchers());
            }
            if (!state.getOrders().equals(oldState.getOrders())) {
                renderer.renderOrders(state.getOrders());
            }
            // From here on the fields may be null, so areEqual is used; for example, an error
            // going from a value back to null counts as a change and calls renderError(null),
            // which clears what was shown.
            if (!areEqual(state.getQrCodeSendState(), oldState.getQrCodeSendState())) {
                renderer.renderQrCodeSendState(state.getQrCodeSendState());
            }
            if (!areEqual(state.getQrInfo(), oldState.getQrInfo())) {
                renderer.renderQrInfo(state.getQrInfo());
            }
            if (!areEqual(state.getQrReportState(), oldState.getQrReportState())) {
                renderer.renderQrReportState(state.getQrReportState());
            }
            if (!areEqual(state.getWithdrawAvailableState(), oldState.getWithdrawAvailableState())) {
                renderer.renderWithdrawAvailableState(state.getWithdrawAvailableState());
            }
            if (!areEqual(state.getEmptyBalanceError(), oldState.getEmptyBalanceError())) {
                renderer.renderEmptyBalanceError(state.getEmptyBalanceError());
            }
            if (!areEqual(state.getError(), oldState.getError())) {
                renderer.renderError(state.getError());
            }
        }
    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        // Null matches only null; for a non-null first argument its equals decides, so areEqual(x,
        // null) is false whenever x is non-null.
        return first == null ? second == null : first.equals(second);
    }
}
