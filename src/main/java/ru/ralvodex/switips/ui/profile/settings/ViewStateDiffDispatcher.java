package ru.ralvodex.switips.ui.profile.settings;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Settings screen dispatcher. Each of the thirteen fields has its own renderer call, made only
 * when that field changed.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<SettingsScreen.ViewState> {

    public final SettingsScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(SettingsScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(SettingsScreen.ViewState current, SettingsScreen.ViewState previous) {
        // The first render pushes every field in a fixed order. The changed-field branch keeps the
        // same order, so the renderer sees updates in one sequence either way.
        if (previous == null) {
            renderer.renderProfile(current.getProfile());
            renderer.renderAvatarUrl(current.getAvatarUrl());
            renderer.renderUserName(current.getUserName());
            renderer.renderPhone(current.getPhone());
            renderer.setPayPassEnabled(current.getPayPassEnabled());
            renderer.renderLanguage(current.getLanguage());
            renderer.renderTheme(current.getTheme());
            renderer.renderNotifications(current.getNotifications());
            renderer.renderWallet(current.getWallet());
            renderer.setDarkMode(current.getDarkMode());
            renderer.setBiometricEnabled(current.getBiometricEnabled());
            renderer.renderCard(current.getCard());
            renderer.renderAppVersion(current.getAppVersion());
        } else {
            if (!areEqual(current.getProfile(), previous.getProfile())) {
                renderer.renderProfile(current.getProfile());
            }
            if (!areEqual(current.getAvatarUrl(), previous.getAvatarUrl())) {
                renderer.renderAvatarUrl(current.getAvatarUrl());
            }
            if (!areEqual(current.getUserName(), previous.getUserName())) {
                renderer.renderUserName(current.getUserName());
            }
            if (!areEqual(current.getPhone(), previous.getPhone())) {
                renderer.renderPhone(current.getPhone());
            }
            if (current.getPayPassEnabled() != previous.getPayPassEnabled()) {
                renderer.setPayPassEnabled(current.getPayPassEnabled());
            }
            // Unlike the other fields, language and theme call equals on the current value, so
            // both must be non-null whenever a previous state exists.
            if (!current.getLanguage().equals(previous.getLanguage())) {
                renderer.renderLanguage(current.getLanguage());
            }
            if (!current.getTheme().equals(previous.getTheme())) {
                renderer.renderTheme(current.getTheme());
            }
            if (!areEqual(current.getNotifications(), previous.getNotifications())) {
                renderer.renderNotifications(current.getNotifications());
            }
            if (!areEqual(current.getWallet(), previous.getWallet())) {
                renderer.renderWallet(current.getWallet());
            }
            if (current.getDarkMode() != previous.getDarkMode()) {
                renderer.setDarkMode(current.getDarkMode());
            }
            if (current.getBiometricEnabled() != previous.getBiometricEnabled()) {
                renderer.setBiometricEnabled(current.getBiometricEnabled());
            }
            if (!areEqual(current.getCard(), previous.getCard())) {
                renderer.renderCard(current.getCard());
            }
            if (!areEqual(current.getAppVersion(), previous.getAppVersion())) {
                renderer.renderAppVersion(current.getAppVersion());
            }
        }
    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
