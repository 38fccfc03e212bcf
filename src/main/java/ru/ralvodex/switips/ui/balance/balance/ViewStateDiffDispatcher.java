package ru.ralvodex.switips.ui.balance.balance;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Pushes only the balance-screen fields that changed. With a null previous state, all ten renderer
 * calls run in the same order as the diff branch.
 */
public final class ViewStateDiffDispatcher
        implements DiffDispatcher<BalanceScreen.ViewState> {

    public final BalanceScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(BalanceScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(BalanceScreen.ViewState state,
                        BalanceScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.renderRefreshState(state.refreshAllThroughSwipeState);
            renderer.renderBalances(state.balances);
            renderer.renderVouchers(state.vouchers);
            renderer.renderOrders(state.orders);
            renderer.renderQrCodeSendState(state.qrCodeSendState);
            renderer.renderQrInfo(state.qrInfo);
            renderer.renderQrReportState(state.qrReportState);
            renderer.renderWithdrawAvailableState(state.withdrawAvailableState);
            renderer.renderEmptyBalanceError(state.emptyBalanceError);
            renderer.renderError(state.error);
        } else {
            // refreshAllThroughSwipeState, balances, vouchers and orders are compared with equals
            // directly, so each must be non-null in the new state.
            if (!state.refreshAllThroughSwipeState.equals(oldState.refreshAllThroughSwipeState)) {
                renderer.renderRefreshState(state.refreshAllThroughSwipeState);
            }
            if (!state.balances.equals(oldState.balances)) {
                renderer.renderBalances(state.balances);
            }
            if (!state.vouchers.equals(oldState.vouchers)) {
                renderer.renderVouchers(state.vouchers);
            }
            if (!state.orders.equals(oldState.orders)) {
                renderer.renderOrders(state.orders);
            }
            // The remaining fields go through areEqual because they may be null. Clearing one to
            // null re-renders it with null.
            if (!areEqual(state.qrCodeSendState, oldState.qrCodeSendState)) {
                renderer.renderQrCodeSendState(state.qrCodeSendState);
            }
            if (!areEqual(state.qrInfo, oldState.qrInfo)) {
                renderer.renderQrInfo(state.qrInfo);
            }
            if (!areEqual(state.qrReportState, oldState.qrReportState)) {
                renderer.renderQrReportState(state.qrReportState);
            }
            if (!areEqual(state.withdrawAvailableState, oldState.withdrawAvailableState)) {
                renderer.renderWithdrawAvailableState(state.withdrawAvailableState);
            }
            if (!areEqual(state.emptyBalanceError, oldState.emptyBalanceError)) {
                renderer.renderEmptyBalanceError(state.emptyBalanceError);
            }
            if (!areEqual(state.error, oldState.error)) {
                renderer.renderError(state.error);
            }
        }
    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        // areEqual(null, null) is true and areEqual(null, x) is false without calling equals. A
        // non-null first argument uses its own equals.
        return first == null ? second == null : first.equals(second);
    }
}
