/*
 * Maps the settings ViewState onto its renderer field by field. With no previous state, all
 * thirteen renderer calls run in a fixed order. Otherwise each call runs only when its field fails
 * the areEqual check against the previous value, still in the same order, so a state change
 * touching two fields yields exactly two calls.
 */
package ru.ralvodex.switips.ui.profile.settings;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<SettingsScreen.ViewState> {

    /**
     * Set once in the constructor; every dispatch writes through it.
     */
    public final SettingsScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(SettingsScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(SettingsScreen.ViewState current, SettingsScreen.ViewState previous) {
        // There is nothing to compare against on the first dispatch, so all thirteen fields are
        // pushed regardless of their values.
        if (previous == null) {
            renderer.renderLanguage(current.getLanguage());
            renderer.renderTheme(current.isLight());
            renderer.renderLogoutState(current.getLogoutState());
            renderer.renderPayPassIcon(current.getPayPassSet());
            renderer.setPinCodeEnabled(current.isPinCodeUse());
            renderer.setPushEnabled(current.isPush());
            renderer.renderFingerprintState(current.isFingerprintUse());
            renderer.renderPinCodeUpdate(current.getPinUpdatedEvent());
            renderer.renderLogoutConfirmation(current.getLogoutDialog());
            renderer.setPaySectionHidden(current.isDemo());
            renderer.showDemoError(current.getDemoError());
            // The demo-exit flag is what drives finishOnLogout, and the change branch keeps that
            // pairing.
            renderer.finishOnLogout(current.isDemoExit());
            renderer.setDeviceId(current.getFcmDeviceId());
        } else {
            if (!areEqual(current.getLanguage(), previous.getLanguage())) {
                renderer.renderLanguage(current.getLanguage());
            }
            if (!areEqual(current.isLight(), previous.isLight())) {
                renderer.renderTheme(current.isLight());
            }
            if (!areEqual(current.getLogoutState(), previous.getLogoutState())) {
                renderer.renderLogoutState(current.getLogoutState());
            }
            if (!areEqual(current.getPayPassSet(), previous.getPayPassSet())) {
                renderer.renderPayPassIcon(current.getPayPassSet());
            }
            if (!areEqual(current.isPinCodeUse(), previous.isPinCodeUse())) {
                renderer.setPinCodeEnabled(current.isPinCodeUse());
            }
            if (!areEqual(current.isPush(), previous.isPush())) {
                renderer.setPushEnabled(current.isPush());
            }
            if (!areEqual(current.isFingerprintUse(), previous.isFingerprintUse())) {
                renderer.renderFingerprintState(current.isFingerprintUse());
            }
            // Values here reach the renderer only when they differ by equals. If two successive
            // states carry equal PIN update events, renderPinCodeUpdate runs for the first only.
            if (!areEqual(current.getPinUpdatedEvent(), previous.getPinUpdatedEvent())) {
                renderer.renderPinCodeUpdate(current.getPinUpdatedEvent());
            }
            if (!areEqual(current.getLogoutDialog(), previous.getLogoutDialog())) {
                renderer.renderLogoutConfirmation(current.getLogoutDialog());
            }
            // isDemo is passed to setPaySectionHidden, so the pay section's hidden flag follows
            // changes in demo mode.
            if (!areEqual(current.isDemo(), previous.isDemo())) {
                renderer.setPaySectionHidden(current.isDemo());
            }
            if (!areEqual(current.getDemoError(), previous.getDemoError())) {
                renderer.showDemoError(current.getDemoError());
            }
            if (!areEqual(current.isDemoExit(), previous.isDemoExit())) {
                renderer.finishOnLogout(current.isDemoExit());
            }
            if (!areEqual(current.getFcmDeviceId(), previous.getFcmDeviceId())) {
                renderer.setDeviceId(current.getFcmDeviceId());
            }
        }
    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        // Worked cases: (null, null) gives true and (null, x) gives false. (x, null) calls
        // x.equals(null), which is false under the equals contract. The results match
        // Objects.equals.
        return first == null ? second == null : first.equals(second);
    }
}
