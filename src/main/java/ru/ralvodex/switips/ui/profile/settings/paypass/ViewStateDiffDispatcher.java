/*
 * Pushes the pay-pass screen state into its renderer: the password-check state and the demo error.
 * On the first dispatch both are shown. Afterwards each is shown again only when Objects.equals
 * finds it changed, so a null-to-null transition produces no call.
 */
package ru.ralvodex.switips.ui.profile.settings.paypass;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import java.util.Objects;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PayPassScreen.ViewState> {

    public final PayPassScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(PayPassScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(PayPassScreen.ViewState current, PayPassScreen.ViewState previous) {
        if (previous == null) {
            renderer.showCheckPasswordState(current.getCheckPasswordState());
            renderer.showDemoError(current.getDemoError());
        } else {
            if (!Objects.equals(current.getCheckPasswordState(), previous.getCheckPasswordState())) {
                renderer.showCheckPasswordState(current.getCheckPasswordState());
            }
            // An equal demo error in two consecutive states is shown once, not twice.
            if (!Objects.equals(current.getDemoError(), previous.getDemoError())) {
                renderer.showDemoError(current.getDemoError());
            }
        }
    }
}
