package ru.ralvodex.switips.ui.profile.sendsmscode;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import java.util.Objects;

/**
 * Renders the SMS code screen state, calling the renderer only for fields that differ from the
 * previous state.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ProfileSmsCodeScreen$ViewState> {

    public final ProfileSmsCodeScreen$ViewRenderer renderer;

    public ViewStateDiffDispatcher(ProfileSmsCodeScreen$ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(ProfileSmsCodeScreen$ViewState current, ProfileSmsCodeScreen$ViewState previous) {
        // A null previous state means a first render, so the send state, send button and resend
        // countdown are all pushed.
        if (previous == null) {
            renderer.renderSendState(current.sendState);
            // enableSave drives setSendEnabled on this screen.
            renderer.setSendEnabled(current.enableSave);
            renderer.renderSecondsToResend(current.secondToResend);
        } else {
            if (!Objects.equals(current.sendState, previous.sendState)) {
                renderer.renderSendState(current.sendState);
            }
            if (current.enableSave != previous.enableSave) {
                renderer.setSendEnabled(current.enableSave);
            }
            if (!Objects.equals(current.secondToResend, previous.secondToResend)) {
                renderer.renderSecondsToResend(current.secondToResend);
            }
        }
    }
}
