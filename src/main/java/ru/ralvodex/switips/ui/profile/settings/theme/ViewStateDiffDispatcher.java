/*
 * Renders the theme screen state, light-mode flag first and then the before/after value. The
 * renderer is called for both on the first dispatch and afterwards only for values that
 * Objects.equals finds changed.
 */
package ru.ralvodex.switips.ui.profile.settings.theme;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import java.util.Objects;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ThemeScreen.ViewState> {

    public final ThemeScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ThemeScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(ThemeScreen.ViewState current, ThemeScreen.ViewState previous) {
        if (previous == null) {
            renderer.renderIsLight(current.isLight());
            renderer.renderBeforeAfter(current.getBeforeAfter());
        } else {
            // A change from true to false triggers renderIsLight(false). Two consecutive states
            // that are both true trigger nothing.
            if (!Objects.equals(current.isLight(), previous.isLight())) {
                renderer.renderIsLight(current.isLight());
            }
            if (!Objects.equals(current.getBeforeAfter(), previous.getBeforeAfter())) {
                renderer.renderBeforeAfter(current.getBeforeAfter());
            }
        }
    }
}
