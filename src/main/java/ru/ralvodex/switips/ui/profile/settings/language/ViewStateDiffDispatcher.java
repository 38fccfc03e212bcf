/*
 * Renders the language screen state: the selected language, the before/after value and the
 * language update state. A null previous renders all three in order. Otherwise each is re-rendered
 * only when the static areEqual helper reports a difference from the previous value.
 */
package ru.ralvodex.switips.ui.profile.settings.language;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<LanguageScreen.ViewState> {

    public final LanguageScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(LanguageScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(LanguageScreen.ViewState current, LanguageScreen.ViewState previous) {
        if (previous == null) {
            renderer.renderLanguage(current.getLanguage());
            renderer.renderBeforeAfter(current.getBeforeAfter());
            renderer.renderUpdateLanguageState(current.getUpdateLanguageState());
        } else {
            if (!areEqual(current.getLanguage(), previous.getLanguage())) {
                renderer.renderLanguage(current.getLanguage());
            }
            if (!areEqual(current.getBeforeAfter(), previous.getBeforeAfter())) {
                renderer.renderBeforeAfter(current.getBeforeAfter());
            }
            if (!areEqual(current.getUpdateLanguageState(), previous.getUpdateLanguageState())) {
                renderer.renderUpdateLanguageState(current.getUpdateLanguageState());
            }
        }
    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        // Null equals only null; otherwise the first value's equals decides. So ("en", null)
        // yields false without a NullPointerException, and (null, "en") yields false without
        // calling equals at all.
        return first == null ? second == null : first.equals(second);
    }
}
