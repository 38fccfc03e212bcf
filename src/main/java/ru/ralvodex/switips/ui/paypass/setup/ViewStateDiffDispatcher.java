/*
 * Compares two PaypassSetupScreen view states field by field and calls the matching ViewRenderer
 * method for each changed field: the save flag, the paypass update state or the confirmation
 * dialog. On the first dispatch, with no previous state, all three are rendered in that order.
 * Each field is checked on its own, so one dispatch can trigger anywhere from zero to three render
 * calls.
 */
package ru.ralvodex.switips.ui.paypass.setup;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PaypassSetupScreen.ViewState> {

    public final PaypassSetupScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(PaypassSetupScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    // Renders everything when there is no previous state, otherwise only what changed.
    @Override
    public final void dispatch(PaypassSetupScreen.ViewState newState, PaypassSetupScreen.ViewState previousState) {
        if (previousState == null) {
            viewRenderer.renderSaveEnabled(newState.getSaveEnabled());
            viewRenderer.renderUpdatePaypassState(newState.getUpdatePaypassState());
            viewRenderer.renderSureDialog(newState.getSureDialog());
            return;
        }

        if (newState.getSaveEnabled() != previousState.getSaveEnabled())
            viewRenderer.renderSaveEnabled(newState.getSaveEnabled());

        // The comparison is null-safe: null on both sides counts as unchanged, while a change from
        // null to a value, or back, triggers a render.
        if (!Intrinsics.areEqual(newState.getUpdatePaypassState(), previousState.getUpdatePaypassState()))
            viewRenderer.renderUpdatePaypassState(newState.getUpdatePaypassState());

        if (!Intrinsics.areEqual(newState.getSureDialog(), previousState.getSureDialog()))
            viewRenderer.renderSureDialog(newState.getSureDialog());

    }
}
