/*
 * Forwards PaypassRestoreScreen view-state changes to its ViewRenderer. The restore dialog is
 * redrawn only when its value differs from the previous state the caller passed in. On the first
 * dispatch, with no previous state, it is drawn unconditionally.
 */
package ru.ralvodex.switips.ui.paypass.restore;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PaypassRestoreScreen.ViewState> {

    public final PaypassRestoreScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(PaypassRestoreScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    // Renders everything when there is no previous state, otherwise only what changed.
    @Override
    public final void dispatch(PaypassRestoreScreen.ViewState newState, PaypassRestoreScreen.ViewState previousState) {
        if (previousState == null) {
            viewRenderer.renderRestoreDialog(newState.getRestoreDialog());
            return;
        }

        // Intrinsics.areEqual counts two nulls as equal, so the dialog is not redrawn while it
        // stays absent.
        if (!Intrinsics.areEqual(newState.getRestoreDialog(), previousState.getRestoreDialog())) {
            viewRenderer.renderRestoreDialog(newState.getRestoreDialog());
        }
    }
}
