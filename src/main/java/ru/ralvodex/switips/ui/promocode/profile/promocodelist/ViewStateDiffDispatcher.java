/*
 * Feeds the promocode list state into its renderer: the page of promocodes, an error message and a
 * text promocode dialog, in that order. A null previous renders all three. Afterwards each goes
 * out only when the local areEqual helper says it changed.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PromocodeListScreen.ViewState> {

    public final PromocodeListScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(PromocodeListScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(PromocodeListScreen.ViewState current, PromocodeListScreen.ViewState previous) {
        if (previous == null) {
            renderer.renderPromocodes(current.getNextPage());
            renderer.showMessage(current.getError());
            renderer.showTextPromocodeDialog(current.getTextPromocode());
        } else {
            // The page is compared by equals, so a state carrying an equal page object causes no
            // renderPromocodes call.
            if (!areEqual(current.getNextPage(), previous.getNextPage())) {
                renderer.renderPromocodes(current.getNextPage());
            }
            if (!areEqual(current.getError(), previous.getError())) {
                renderer.showMessage(current.getError());
            }
            if (!areEqual(current.getTextPromocode(), previous.getTextPromocode())) {
                renderer.showTextPromocodeDialog(current.getTextPromocode());
            }
        }
    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
