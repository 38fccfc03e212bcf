/*
 * Keeps the put-photo screen's bottom menu and manual registration state in step with its view
 * state. Both are rendered on the first dispatch. Later the bottom-menu value is compared with !=
 * and the registration state with a null-safe equals, and each is rendered only when it changed.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PutPhotoScreen.ViewState> {

    public final PutPhotoScreen.ViewRenderer photoRenderer;

    public ViewStateDiffDispatcher(PutPhotoScreen.ViewRenderer photoRenderer) {
        this.photoRenderer = photoRenderer;
    }

    @Override public final void dispatch(PutPhotoScreen.ViewState fresh, PutPhotoScreen.ViewState stale) {
        // First dispatch: both values are rendered without comparison.
        if (stale == null) {
            photoRenderer.renderBottomMenu(fresh.getShowBottomMenu());
            photoRenderer.renderManualRegisterState(fresh.getManualRegisterState());
        } else {
            if (fresh.getShowBottomMenu() != stale.getShowBottomMenu()) {
                photoRenderer.renderBottomMenu(fresh.getShowBottomMenu());
            }
            // Null-safe: null to null renders nothing, while null to a value, or one value to an
            // unequal one, renders.
            if (fresh.getManualRegisterState() == null
                    ? stale.getManualRegisterState() != null
                    : !fresh.getManualRegisterState().equals(stale.getManualRegisterState())) {
                photoRenderer.renderManualRegisterState(fresh.getManualRegisterState());
            }
        }
    }
}
