package ru.ralvodex.switips.ui.profile.settings.language;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends language screen state to the renderer, re-rendering each field only when it differs from
 * the previous state.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<LanguageScreen$ViewState> {

    public final LanguageScreen$ViewRenderer renderer;

    public ViewStateDiffDispatcher(LanguageScreen$ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(LanguageScreen$ViewState current, LanguageScreen$ViewState previous) {
        // On the first state all three fields are rendered, in the same order as the diff branch.
        if (previous == null) {
            renderer.renderLanguage(current.language);
            renderer.renderBeforeAfter(current.beforeAfter);
            renderer.renderUpdateLanguageState(current.updateLanguageState);
        } else {
            if (!areEqual(current.language, previous.language)) {
                renderer.renderLanguage(current.language);
            }
            if (!areEqual(current.beforeAfter, previous.beforeAfter)) {
                renderer.renderBeforeAfter(current.beforeAfter);
            }
            if (!areEqual(current.updateLanguageState, previous.updateLanguageState)) {
                renderer.renderUpdateLanguageState(current.updateLanguageState);
            }
        }
    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
