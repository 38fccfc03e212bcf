/*
 * Turns each SMS-code ViewState into renderer calls for send state, send-button enablement and
 * seconds to resend, in that order. The first dispatch, with a null previous, renders all three.
 * Afterwards each is re-rendered only when it differs from the previous state.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import java.util.Objects;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ProfileSmsCodeScreen.ViewState> {

    public final ProfileSmsCodeScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ProfileSmsCodeScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(ProfileSmsCodeScreen.ViewState current, ProfileSmsCodeScreen.ViewState previous) {
        if (previous == null) {
            renderer.renderSendState(current.getSendState());
            renderer.setSendEnabled(current.getEnableSave());
            renderer.renderSecondsToResend(current.getSecondToResend());
        } else {
            if (!Objects.equals(current.getSendState(), previous.getSendState())) {
                renderer.renderSendState(current.getSendState());
            }
            if (current.getEnableSave() != previous.getEnableSave()) {
                renderer.setSendEnabled(current.getEnableSave());
            }
            // If the seconds value goes from 30 to 29, the renderer gets 29. A following state
            // still holding 29 produces no call.
            if (!Objects.equals(current.getSecondToResend(), previous.getSecondToResend())) {
                renderer.renderSecondsToResend(current.getSecondToResend());
            }
        }
    }
}
