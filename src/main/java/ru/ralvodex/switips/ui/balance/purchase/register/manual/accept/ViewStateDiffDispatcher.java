package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Diffs ManualPurchaseAcceptScreen.ViewState: renders everything on the first state, then only the
 * fields that change.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ManualPurchaseAcceptScreen.ViewState> {

    public final ManualPurchaseAcceptScreen.ViewRenderer manualAcceptRenderer;

    public ViewStateDiffDispatcher(
            ManualPurchaseAcceptScreen.ViewRenderer manualAcceptRenderer
    ) {
        this.manualAcceptRenderer = manualAcceptRenderer;
    }

    @Override public final void a(ManualPurchaseAcceptScreen.ViewState fresh,
                                  ManualPurchaseAcceptScreen.ViewState stale) {
        if (stale == null) {
            manualAcceptRenderer.renderRefreshState(fresh.refreshState);
            manualAcceptRenderer.renderPurchaseRegisterResult(fresh.purchaseRegisterResult);
            manualAcceptRenderer.renderManualRegisterState(fresh.manualRegisterState);
        } else {
            // refreshState and purchaseRegisterResult have equals called on them directly, so they
            // must be non-null in every fresh state that has a predecessor; manualRegisterState
            // below may be null.
            if (!fresh.refreshState.equals(stale.refreshState)) {
                manualAcceptRenderer.renderRefreshState(fresh.refreshState);
            }
            if (!fresh.purchaseRegisterResult.equals(stale.purchaseRegisterResult)) {
                manualAcceptRenderer.renderPurchaseRegisterResult(fresh.purchaseRegisterResult);
            }
            if (fresh.manualRegisterState == null
                    ? stale.manualRegisterState != null
                    : !fresh.manualRegisterState.equals(stale.manualRegisterState)) {
                manualAcceptRenderer.renderManualRegisterState(fresh.manualRegisterState);
            }
        }
    }
}
