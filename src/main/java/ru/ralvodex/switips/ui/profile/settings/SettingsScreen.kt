/*
 * Defines the contract of an MVI settings screen. View exposes each user action as an Observable
 * stream. ViewState holds everything the screen shows as one immutable value. ViewRenderer has one
 * method per piece of that state. Because View is an MviView of ViewState, actions flow out
 * through the streams and ViewState values come back in to be drawn.
 */
package ru.ralvodex.switips.ui.profile.settings

import authentication.PinCodeUpdateState
import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState
import ru.ralvodex.switips.domain.entities.profile.Language

interface SettingsScreen {
    /**
     * Each stream emits only Unit, so it signals that an action happened but carries no data with
     * it.
     */
    interface View: MviView<ViewState> {
        val languageClicks: Observable<Unit>
        val changePasswordClicks: Observable<Unit>
        val changePinCodeClicks: Observable<Unit>
        val paySectionClicks: Observable<Unit>
        val themeClicks: Observable<Unit>
        val pinCodeEnableClicks: Observable<Unit>
        val pinCodeDisableClicks: Observable<Unit>
        val fingerprintEnableClicks: Observable<Unit>
        val fingerprintDisableClicks: Observable<Unit>
        val pushEnableClicks: Observable<Unit>
        val pushDisableClicks: Observable<Unit>
        val fingerprintIntent: Observable<Unit>
        val pinCodeIntent: Observable<Unit>
        val logoutClicks: Observable<Unit>
        val logoutConfirmIntent: Observable<Unit>
        val logoutCancelled: Observable<Unit>
        val logoutIntent: Observable<Unit>
        val navigationClicks: Observable<Unit>
        val retryIntent: Observable<Unit>
    }

    /**
     * Most parameters use the same nullable types as their ViewState fields, so implementations
     * must handle null; setPinCodeEnabled, setPushEnabled and setPaySectionHidden take a plain
     * Boolean.
     */
    interface ViewRenderer {
        fun renderLanguage(language: Language?)
        fun renderTheme(isLight: Boolean?)
        fun renderLogoutState(logoutState: LceStateGeneric<Unit, String>?)
        fun renderPayPassIcon(payPassSet: Boolean?)
        fun setPinCodeEnabled(enabled: Boolean)
        fun setPushEnabled(enabled: Boolean)
        fun renderFingerprintState(fingerprintStoreState: FingerprintStoreState)
        fun renderPinCodeUpdate(pinCodeUpdateState: PinCodeUpdateState)
        fun renderLogoutConfirmation(logoutDialog: Boolean?)
        fun setPaySectionHidden(hidden: Boolean)
        fun showDemoError(error: String?)
        fun finishOnLogout(logout: Boolean?)
        fun setDeviceId(deviceId: String?)
    }

    /**
     * Every field has a default, so ViewState() with no arguments builds a starting state. As a
     * data class, copy() changes single fields and equals() compares all fourteen.
     */
    data class ViewState(
        val language: Language? = null,
        val isLight: Boolean? = null,
        val logoutState: LceStateGeneric<Unit, String>? = null,
        val payPassSet: Boolean? = null,
        val isPinCodeUse: Boolean = false,
        val isFingerprintUse: FingerprintStoreState = FingerprintStoreState.NotInitialized,
        val pinUpdatedEvent: PinCodeUpdateState = PinCodeUpdateState.None,
        val logoutDialog: Boolean? = null,
        val isDemo: Boolean = false,
        val demoError: String? = null,
        val isPush: Boolean = false,
        val newPushState: Boolean? = null,
        val fcmDeviceId: String? = null,
        val isDemoExit: Boolean? = null
    )
}
