package ru.ralvodex.switips.ui.profile.silver;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import java.util.Objects;

/**
 * Silver screen dispatcher. Each field reaches the renderer on the first state, and afterwards
 * only when it changed.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<SilverScreen$ViewState> {

    public final SilverScreen$ViewRenderer renderer;

    public ViewStateDiffDispatcher(SilverScreen$ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(SilverScreen$ViewState current, SilverScreen$ViewState previous) {
        if (previous == null) {
            renderer.showSendState(current.sendState);
            // invitedLogin goes to showMessage and enableSave goes to setLoading, so changing
            // either mapping touches both branches.
            renderer.showMessage(current.invitedLogin);
            renderer.setLoading(current.enableSave);
        } else {
            if (!Objects.equals(current.sendState, previous.sendState)) {
                renderer.showSendState(current.sendState);
            }
            if (!Objects.equals(current.invitedLogin, previous.invitedLogin)) {
                renderer.showMessage(current.invitedLogin);
            }
            if (current.enableSave != previous.enableSave) {
                renderer.setLoading(current.enableSave);
            }
        }
    }
}
