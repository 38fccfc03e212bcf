/*
 * Turns each phone-number ViewState into renderer calls, touching only what changed since the
 * previous state. The first dispatch renders send state, initial phone number and save enablement
 * in that order. Later dispatches keep the same order but skip any part equal to its old value.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import java.util.Objects;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ProfilePhoneNumberScreen.ViewState> {

    public final ProfilePhoneNumberScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ProfilePhoneNumberScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(ProfilePhoneNumberScreen.ViewState current, ProfilePhoneNumberScreen.ViewState previous) {
        // A null previous means the first dispatch, so every part is rendered. Current is read in
        // both branches and must not be null.
        if (previous == null) {
            renderer.renderSendState(current.getSendState());
            renderer.renderPhoneNumber(current.getPhoneNumberInit());
            renderer.setSaveEnabled(current.getEnableSave());
        } else {
            if (!Objects.equals(current.getSendState(), previous.getSendState())) {
                renderer.renderSendState(current.getSendState());
            }
            if (!Objects.equals(current.getPhoneNumberInit(), previous.getPhoneNumberInit())) {
                renderer.renderPhoneNumber(current.getPhoneNumberInit());
            }
            if (current.getEnableSave() != previous.getEnableSave()) {
                renderer.setSaveEnabled(current.getEnableSave());
            }
        }
    }
}
