/*
 * Maps the manual purchase registration screen's view state onto its renderer, one render method
 * per field. With no previous state all twelve fields are rendered in a fixed order. With a
 * previous state each field is checked on its own and only the differing ones are rendered. Most
 * fields go through areEqual; the bottom-menu and next-enabled values are compared with != and the
 * validation error with equals on the fresh value.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ManualPurchaseRegisterScreen.ViewState> {

    /**
     * Target of every render call, fixed at construction.
     */
    public final ManualPurchaseRegisterScreen.ViewRenderer  manualRegisterRenderer;

    public ViewStateDiffDispatcher(
            ManualPurchaseRegisterScreen.ViewRenderer manualRegisterRenderer) {
        this.manualRegisterRenderer = manualRegisterRenderer;
    }

    @Override public final void dispatch(ManualPurchaseRegisterScreen.ViewState fresh,
                                  ManualPurchaseRegisterScreen.ViewState stale) {
        // The first-dispatch branch and the diff branch pair the same getters with the same
        // renderer methods, so a new field has to be added to both: in the first branch to be
        // drawn initially and in the second to be redrawn on change.
        if (stale == null) {
            manualRegisterRenderer.renderBottomMenu(fresh.getShowBottomMenu());
            manualRegisterRenderer.renderPicture(fresh.getPicture());
            manualRegisterRenderer.renderRegisterPurchase(fresh.getShowScanQr());
            manualRegisterRenderer.renderManualRegisterState(fresh.getManualRegisterState());
            manualRegisterRenderer.renderPurchaseRegisterResult(fresh.getPurchaseRegisterResult());
            manualRegisterRenderer.renderNextEnabled(fresh.getNextEnabled());
            manualRegisterRenderer.renderValidationErrors(fresh.getLocalValidationError());
            manualRegisterRenderer.renderDateTime(fresh.getDateTime());
            manualRegisterRenderer.renderSampleCheckAlert(fresh.isManual());
            manualRegisterRenderer.renderOpenQrScan(fresh.isSampleCheckAlert());
            manualRegisterRenderer.renderScanQrVisible(fresh.getClear());
            manualRegisterRenderer.renderReportState(fresh.getQrReportState());
        } else {
            if (fresh.getShowBottomMenu() !=  stale.getShowBottomMenu()) {
                manualRegisterRenderer.renderBottomMenu(fresh.getShowBottomMenu());
            }
            // The picture is compared with areEqual, so a picture that stays null causes no
            // renderPicture call.
            if (!areEqual(fresh.getPicture(), stale.getPicture())) {
                manualRegisterRenderer.renderPicture(fresh.getPicture());
            }
            if(!areEqual(fresh.getShowScanQr(),    stale.getShowScanQr())){
                manualRegisterRenderer.renderRegisterPurchase(fresh.getShowScanQr());
            }
            // Register state and purchase result are checked independently, so a step that changes
            // both calls renderManualRegisterState before renderPurchaseRegisterResult.
            if (!areEqual(fresh.getManualRegisterState(), stale.getManualRegisterState())) {
                manualRegisterRenderer.renderManualRegisterState(fresh.getManualRegisterState());
            }
            if (!areEqual(fresh.getPurchaseRegisterResult(), stale.getPurchaseRegisterResult())) {
                manualRegisterRenderer.renderPurchaseRegisterResult(fresh.getPurchaseRegisterResult());
            }
            if (fresh.getNextEnabled() != stale.getNextEnabled()) {
                manualRegisterRenderer.renderNextEnabled(fresh.getNextEnabled());
            }
            // Compared directly, so fresh.getLocalValidationError() must be non-null whenever a
            // previous state exists; a null stale value simply counts as a change.
            if (!fresh.getLocalValidationError().equals(stale.getLocalValidationError())) {
                manualRegisterRenderer.renderValidationErrors(fresh.getLocalValidationError());
            }
            // A date-time that goes from a value to null counts as a change and is rendered with
            // null.
            if (!areEqual(fresh.getDateTime(), stale.getDateTime())) {
                manualRegisterRenderer.renderDateTime(fresh.getDateTime());
            }
            // areEqual takes Objects, so boolean results from isManual and isSampleCheckAlert are
            // boxed and compared by value.
            if(!areEqual(fresh.isManual(), stale.isManual())) {
                manualRegisterRenderer.renderSampleCheckAlert(fresh.isManual());
            }
            if(!areEqual(fresh.isSampleCheckAlert(), stale.isSampleCheckAlert())) {
                manualRegisterRenderer.renderOpenQrScan(fresh.isSampleCheckAlert());
            }
            // Like the other areEqual checks, a clear value that repeats its previous value is not
            // passed on again.
            if (!areEqual(fresh.getClear(), stale.getClear())) {
                manualRegisterRenderer.renderScanQrVisible(fresh.getClear());
            }
            if (!areEqual(fresh.getQrReportState(), stale.getQrReportState())) {
                manualRegisterRenderer.renderReportState(fresh.getQrReportState());
            }
        }
    }

    // Null-safe equality check.
    public static final boolean areEqual(Object first, Object second) {
        // Worked cases: (null, null) is true, (null, x) is false, and otherwise the first
        // argument's equals decides.
        return first == null ? second == null : first.equals(second);
    }
}
