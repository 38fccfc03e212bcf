package ru.ralvodex.switips.ui.balance.purchase.register.manual;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Diffs ManualPurchaseRegisterScreen.ViewState field by field and calls only the renderer methods
 * whose source field changed.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ManualPurchaseRegisterScreen.ViewState> {

    public final ManualPurchaseRegisterScreen.ViewRenderer  manualRegisterRenderer;

    public ViewStateDiffDispatcher(
            ManualPurchaseRegisterScreen.ViewRenderer manualRegisterRenderer) {
        this.manualRegisterRenderer = manualRegisterRenderer;
    }

    @Override public final void a(ManualPurchaseRegisterScreen.ViewState fresh,
                                  ManualPurchaseRegisterScreen.ViewState stale) {
        // Initial render: all twelve renderer methods run once, in the same order as the change
        // checks below. Each check pairs a field with the same renderer method as this block does,
        // so both branches stay consistent.
        if (stale == null) {
            manualRegisterRenderer.renderBottomMenu(fresh.showBottomMenu);
            manualRegisterRenderer.renderPicture(fresh.picture);
            manualRegisterRenderer.renderFormCleared(fresh.showScanQr);
            manualRegisterRenderer.renderManualRegisterState(fresh.manualRegisterState);
            manualRegisterRenderer.renderPurchaseRegisterResult(fresh.purchaseRegisterResult);
            manualRegisterRenderer.renderNextEnabled(fresh.nextEnabled);
            manualRegisterRenderer.renderValidationErrors(fresh.localValidationError);
            manualRegisterRenderer.renderDateTime(fresh.dateTime);
            manualRegisterRenderer.renderSampleCheckAlert(fresh.isManual);
            manualRegisterRenderer.renderManualMode(fresh.isSampleCheckAlert);
            manualRegisterRenderer.renderScanQrVisible(fresh.clear);
            manualRegisterRenderer.renderReportState(fresh.qrReportState);
        } else {
            if (fresh.showBottomMenu !=  stale.showBottomMenu) {
                manualRegisterRenderer.renderBottomMenu(fresh.showBottomMenu);
            }
            if (!areEqual(fresh.picture, stale.picture)) {
                manualRegisterRenderer.renderPicture(fresh.picture);
            }
            if(!areEqual(fresh.showScanQr,    stale.showScanQr)){
                manualRegisterRenderer.renderFormCleared(fresh.showScanQr);
            }
            if (!areEqual(fresh.manualRegisterState, stale.manualRegisterState)) {
                manualRegisterRenderer.renderManualRegisterState(fresh.manualRegisterState);
            }
            if (!areEqual(fresh.purchaseRegisterResult, stale.purchaseRegisterResult)) {
                manualRegisterRenderer.renderPurchaseRegisterResult(fresh.purchaseRegisterResult);
            }
            if (fresh.nextEnabled != stale.nextEnabled) {
                manualRegisterRenderer.renderNextEnabled(fresh.nextEnabled);
            }
            // Compared directly, so fresh.localValidationError must be non-null whenever a
            // previous state exists; a null stale value simply counts as a change.
            if (!fresh.localValidationError.equals(stale.localValidationError)) {
                manualRegisterRenderer.renderValidationErrors(fresh.localValidationError);
            }
            if (!areEqual(fresh.dateTime, stale.dateTime)) {
                manualRegisterRenderer.renderDateTime(fresh.dateTime);
            }
            // Each check passes the fresh field to the renderer, never the stale value.
            if(!areEqual(fresh.isManual, stale.isManual)) {
                manualRegisterRenderer.renderSampleCheckAlert(fresh.isManual);
            }
            if(!areEqual(fresh.isSampleCheckAlert, stale.isSampleCheckAlert)) {
                manualRegisterRenderer.renderManualMode(fresh.isSampleCheckAlert);
            }
            if (!areEqual(fresh.clear, stale.clear)) {
                manualRegisterRenderer.renderScanQrVisible(fresh.clear);
            }
            if (!areEqual(fresh.qrReportState, stale.qrReportState)) {
                manualRegisterRenderer.renderReportState(fresh.qrReportState);
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
