/*
 * Pushes AppAboutScreen view-state changes to its ViewRenderer. The version and the open-link
 * value are each shown only when changed, and both are shown on the first dispatch.
 */
package ru.ralvodex.switips.ui.profile.about;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateDiffDispatcher implements DiffDispatcher<AppAboutScreen.ViewState> {
    public final AppAboutScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(AppAboutScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    // Renders everything when there is no previous state, otherwise only what changed.
    public final void dispatch(AppAboutScreen.ViewState newState, AppAboutScreen.ViewState oldState) {
        if (oldState == null) {
            viewRenderer.showVersion(newState.getVersion());
            viewRenderer.showOpenLink(newState.getOpenLink());
            return;
        }
        // The version is compared with equals on the new value, so it must be non-null. The open
        // link uses the null-safe Intrinsics.areEqual instead.
        if (!newState.getVersion().equals(oldState.getVersion())) {
            viewRenderer.showVersion(newState.getVersion());
        }

        if (!Intrinsics.areEqual(newState.getOpenLink(), oldState.getOpenLink())) {
            viewRenderer.showOpenLink(newState.getOpenLink());
        }


    }
}
