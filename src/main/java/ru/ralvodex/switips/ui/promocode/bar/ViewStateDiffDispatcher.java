/*
 * Renders the promocode bar, with its picture URL and promocode text, through one combined render
 * call.
 */
package ru.ralvodex.switips.ui.promocode.bar;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ShowPromocodeScreen.ViewState> {

    public final ShowPromocodeScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ShowPromocodeScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(ShowPromocodeScreen.ViewState current, ShowPromocodeScreen.ViewState previous) {
        if (previous == null) {
            renderer.render(current.getPictureUrl(), current.getPromocodeText());
        } else {
            // Both values go in one call, so a change in either re-renders both. For example, the
            // same URL with new text still calls render(url, newText) once. The || stops after the
            // URL check when the URL has changed.
            if (!current.getPictureUrl().equals(previous.getPictureUrl()) || !current.getPromocodeText().equals(previous.getPromocodeText())) {
                renderer.render(current.getPictureUrl(), current.getPromocodeText());
            }
        }
    }
}
