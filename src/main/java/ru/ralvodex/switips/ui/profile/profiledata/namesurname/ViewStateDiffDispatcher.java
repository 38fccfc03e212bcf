/*
 * Forwards ProfileNameSurnameScreen view-state changes to its ViewRenderer. The send state, the
 * name and surname, and the save-enabled flag are each rendered only when changed, and all three
 * are rendered on the first dispatch.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ProfileNameSurnameScreen.ViewState> {
    public final ProfileNameSurnameScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(ProfileNameSurnameScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    // Renders everything when there is no previous state, otherwise only what changed.
    @Override
    public final void dispatch(ProfileNameSurnameScreen.ViewState newState, ProfileNameSurnameScreen.ViewState previousState) {
        if (previousState == null) {
            viewRenderer.renderSendState(newState.getSendState());
            viewRenderer.renderNameSurname(newState.getNameSurname());
            viewRenderer.setSaveEnabled(newState.getEnableSave());
            return;
        }

        // Intrinsics.areEqual tolerates null on either side, so sendState and nameSurname may be
        // absent. Two nulls count as unchanged.
        if (!Intrinsics.areEqual(newState.getSendState(), previousState.getSendState()))
            viewRenderer.renderSendState(newState.getSendState());

        if (!Intrinsics.areEqual(newState.getNameSurname(), previousState.getNameSurname()))
            viewRenderer.renderNameSurname(newState.getNameSurname());

        // The save flag is compared with != and forwarded through setSaveEnabled, the one
        // non-render method this renderer is given.
        if (newState.getEnableSave() != previousState.getEnableSave())
            viewRenderer.setSaveEnabled(newState.getEnableSave());
    }
}
