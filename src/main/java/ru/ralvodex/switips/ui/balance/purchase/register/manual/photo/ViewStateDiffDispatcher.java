package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Diffs the two fields of PutPhotoScreen.ViewState: showBottomMenu and manualRegisterState.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<PutPhotoScreen.ViewState> {

    public final PutPhotoScreen.ViewRenderer photoRenderer;

    public ViewStateDiffDispatcher(PutPhotoScreen.ViewRenderer photoRenderer) {
        this.photoRenderer = photoRenderer;
    }

    @Override public final void a(PutPhotoScreen.ViewState fresh, PutPhotoScreen.ViewState stale) {
        if (stale == null) {
            photoRenderer.renderBottomMenu(fresh.showBottomMenu);
            photoRenderer.renderManualRegisterState(fresh.manualRegisterState);
        } else {
            if (fresh.showBottomMenu != stale.showBottomMenu) {
                photoRenderer.renderBottomMenu(fresh.showBottomMenu);
            }
            // manualRegisterState may be null; a switch between null and non-null, or an unequal
            // pair, re-renders it.
            if (fresh.manualRegisterState == null
                    ? stale.manualRegisterState != null
                    : !fresh.manualRegisterState.equals(stale.manualRegisterState)) {
                photoRenderer.renderManualRegisterState(fresh.manualRegisterState);
            }
        }
    }
}
