/*
 * Pushes the silver screen state into its renderer: send state, invited login and save enablement,
 * in that order. The first dispatch shows all three. Later dispatches show each only when it
 * differs from the previous state, using Objects.equals for the first two and != for the save
 * flag.
 */
package ru.ralvodex.switips.ui.profile.silver;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import java.util.Objects;

public final class ViewStateDiffDispatcher implements DiffDispatcher<SilverScreen.ViewState> {

    public final SilverScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(SilverScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(SilverScreen.ViewState current, SilverScreen.ViewState previous) {
        if (previous == null) {
            renderer.showSendState(current.getSendState());
            // invitedLogin goes to showMessage and enableSave goes to setSaveEnabled, so changing
            // either mapping touches both branches.
            renderer.showMessage(current.getInvitedLogin());
            renderer.setSaveEnabled(current.getEnableSave());
        } else {
            if (!Objects.equals(current.getSendState(), previous.getSendState())) {
                renderer.showSendState(current.getSendState());
            }
            // Only a changed invited login re-sends the message, so a state that differs only in
            // send state leaves the message untouched.
            if (!Objects.equals(current.getInvitedLogin(), previous.getInvitedLogin())) {
                renderer.showMessage(current.getInvitedLogin());
            }
            if (current.getEnableSave() != previous.getEnableSave()) {
                renderer.setSaveEnabled(current.getEnableSave());
            }
        }
    }
}
