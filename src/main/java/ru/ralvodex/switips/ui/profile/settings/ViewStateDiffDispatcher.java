package ru.ralvodex.switips.ui.profile.settings;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Settings screen dispatcher. Each of the thirteen fields has its own renderer call, made only
 * when that field changed.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<SettingsScreen$ViewState> {

    public final SettingsScreen$ViewRenderer renderer;

    public ViewStateDiffDispatcher(SettingsScreen$ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void dispatch(SettingsScreen$ViewState current, SettingsScreen$ViewState previous) {
        // The first render pushes every field in a fixed order. The changed-field branch keeps the
        // same order, so the renderer sees updates in one sequence either way.
        if (previous == null) {
            renderer.renderProfile(current.profile);
            renderer.renderAvatarUrl(current.avatarUrl);
            renderer.renderUserName(current.userName);
            renderer.renderPhone(current.phone);
            renderer.setPayPassEnabled(current.payPassEnabled);
            renderer.renderLanguage(current.language);
            renderer.renderTheme(current.theme);
            renderer.renderNotifications(current.notifications);
            renderer.renderWallet(current.wallet);
            renderer.setDarkMode(current.darkMode);
            renderer.setBiometricEnabled(current.biometricEnabled);
            renderer.renderCard(current.card);
            renderer.renderAppVersion(current.appVersion);
        } else {
            if (!areEqual(current.profile, previous.profile)) {
                renderer.renderProfile(current.profile);
            }
            if (!areEqual(current.avatarUrl, previous.avatarUrl)) {
                renderer.renderAvatarUrl(current.avatarUrl);
            }
            if (!areEqual(current.userName, previous.userName)) {
                renderer.renderUserName(current.userName);
            }
            if (!areEqual(current.phone, previous.phone)) {
                renderer.renderPhone(current.phone);
            }
            if (current.payPassEnabled != previous.payPassEnabled) {
                renderer.setPayPassEnabled(current.payPassEnabled);
            }
            // Unlike the other fields, language and theme call equals on the current value, so
            // both must be non-null whenever a previous state exists.
            if (!current.language.equals(previous.language)) {
                renderer.renderLanguage(current.language);
            }
            if (!current.theme.equals(previous.theme)) {
                renderer.renderTheme(current.theme);
            }
            if (!areEqual(current.notifications, previous.notifications)) {
                renderer.renderNotifications(current.notifications);
            }
            if (!areEqual(current.wallet, previous.wallet)) {
                renderer.renderWallet(current.wallet);
            }
            if (current.darkMode != previous.darkMode) {
                renderer.setDarkMode(current.darkMode);
            }
            if (current.biometricEnabled != previous.biometricEnabled) {
                renderer.setBiometricEnabled(current.biometricEnabled);
            }
            if (!areEqual(current.card, previous.card)) {
                renderer.renderCard(current.card);
            }
            if (!areEqual(current.appVersion, previous.appVersion)) {
                renderer.renderAppVersion(current.appVersion);
            }
        }
    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
