package ru.ralvodex.switips.ui.profile.profiledata.birthday;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import kotlin.jvm.internal.Intrinsics;

/**
 * Renders the send state, stored birthday and save flag of ProfileBirthdayScreen, each only when
 * it differs from the previous state. The birthday parsed from the typed text is not drawn back.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ProfileBirthdayScreen.ViewState> {

    public final ProfileBirthdayScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(ProfileBirthdayScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    // Renders everything when there is no previous state, otherwise only what changed.
    @Override
    public final void dispatch(ProfileBirthdayScreen.ViewState newState, ProfileBirthdayScreen.ViewState previousState) {

        if (previousState == null) {
            viewRenderer.renderSendState(newState.getSendState());
            viewRenderer.renderBirthday(newState.getBirthdayInit());
            viewRenderer.renderSaveEnabled(newState.getEnableSave());
            return;
        }

        // Intrinsics.areEqual is null-safe, so sendState or birthdayInit may be null on either side,
        // and a change from null to a value counts as a change.
        if (!Intrinsics.areEqual(newState.getSendState(), previousState.getSendState()))
            viewRenderer.renderSendState(newState.getSendState());

        if (!Intrinsics.areEqual(newState.getBirthdayInit(), previousState.getBirthdayInit()))
            viewRenderer.renderBirthday(newState.getBirthdayInit());

        if (newState.getEnableSave() != previousState.getEnableSave())
            viewRenderer.renderSaveEnabled(newState.getEnableSave());

    }
}
