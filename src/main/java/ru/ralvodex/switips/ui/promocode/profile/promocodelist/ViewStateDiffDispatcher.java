package ru.ralvodex.switips.ui.promocode.profile.promocodelist;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Promocode list dispatcher. nextPage, the error and the text promocode dialog each reach the
 * renderer only when they change.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<PromocodeListScreen$ViewState> {

    public final PromocodeListScreen$ViewRenderer renderer;

    public ViewStateDiffDispatcher(PromocodeListScreen$ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(PromocodeListScreen$ViewState current, PromocodeListScreen$ViewState previous) {
        if (previous == null) {
            renderer.renderPromocodes(current.nextPage);
            renderer.showMessage(current.error);
            renderer.showTextPromocodeDialog(current.textPromocode);
        } else {
            if (!areEqual(current.nextPage, previous.nextPage)) {
                renderer.renderPromocodes(current.nextPage);
            }
            // Because areEqual uses equals, an equal error repeated in consecutive states is shown
            // only once.
            if (!areEqual(current.error, previous.error)) {
                renderer.showMessage(current.error);
            }
            if (!areEqual(current.textPromocode, previous.textPromocode)) {
                renderer.showTextPromocodeDialog(current.textPromocode);
            }
        }
    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
