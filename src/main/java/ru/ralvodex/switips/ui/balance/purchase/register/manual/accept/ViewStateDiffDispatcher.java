/*
 * Passes the manual purchase accept screen's refresh state, registration result and manual
 * registration state to its renderer. On the first dispatch all three are rendered. Afterwards
 * each is rendered only when its value differs from the previous state.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ManualPurchaseAcceptScreen.ViewState> {

    public final ManualPurchaseAcceptScreen.ViewRenderer manualAcceptRenderer;

    public ViewStateDiffDispatcher(
            ManualPurchaseAcceptScreen.ViewRenderer manualAcceptRenderer
    ) {
        this.manualAcceptRenderer = manualAcceptRenderer;
    }

    @Override public final void dispatch(ManualPurchaseAcceptScreen.ViewState fresh,
                                  ManualPurchaseAcceptScreen.ViewState stale) {
        // With no previous state the three values go out in this fixed order, whatever they hold.
        if (stale == null) {
            manualAcceptRenderer.renderRefreshState(fresh.getRefreshState());
            manualAcceptRenderer.renderPurchaseRegisterResult(fresh.getPurchaseRegisterResult());
            manualAcceptRenderer.renderManualRegisterState(fresh.getManualRegisterState());
        } else {
            // Refresh state and registration result are compared by calling equals on the fresh
            // value, so both must be non-null whenever a previous state exists; a null stale value
            // just counts as a change.
            if (!fresh.getRefreshState().equals(stale.getRefreshState())) {
                manualAcceptRenderer.renderRefreshState(fresh.getRefreshState());
            }
            if (!fresh.getPurchaseRegisterResult().equals(stale.getPurchaseRegisterResult())) {
                manualAcceptRenderer.renderPurchaseRegisterResult(fresh.getPurchaseRegisterResult());
            }
            // Only the manual registration state gets the null-safe inline check, so it may be
            // null on either side.
            if (fresh.getManualRegisterState() == null
                    ? stale.getManualRegisterState() != null
                    : !fresh.getManualRegisterState().equals(stale.getManualRegisterState())) {
                manualAcceptRenderer.renderManualRegisterState(fresh.getManualRegisterState());
            }
        }
    }
}
