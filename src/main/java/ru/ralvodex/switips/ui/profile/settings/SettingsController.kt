/*
 * Settings screen controller in an MVI setup: it turns taps and dialog results into intent streams
 * for SettingsPresenter and draws the state that the presenter emits. Button rows use throttled
 * clicks() streams. Switch taps go into relays, and each relay is split into an enable stream and
 * a disable stream by the switch's isChecked. Dialog and snackbar callbacks push (id, Unit) pairs
 * into eventRelay, and each intent property picks out one id. render hands each new state and the
 * previous one to viewStateDispatcher. The presenter is taken from a screen scope built with
 * DomainAuthenticationModule.
 */
package ru.ralvodex.switips.ui.profile.settings

import android.view.View

import androidx.appcompat.app.AlertDialog

import authentication.PinCodeUpdateState

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.settings_controller.*
import kotlinx.android.synthetic.main.settings_controller.view.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.authentication.di.DomainAuthenticationModule
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.ui.core.mappers.restartApp
import ru.ralvodex.switips.ui.core.mappers.showErrorSnackbar
import ru.ralvodex.switips.ui.core.mappers.showThemedError
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.profile.R

import toothpick.ScopeImpl
import toothpick.config.Module

class SettingsController :
        ScopedMviController<SettingsScreen.ViewState, SettingsScreen.View, SettingsPresenter>(),
        SettingsScreen.View,
        SettingsScreen.ViewRenderer {
    /**
     * Built with this controller as its renderer; render feeds it every new state together with
     * the previous one.
     */
    val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * These relays get values only after onViewCreated attaches the switch click listeners. Until
     * then the enable and disable streams built from them stay silent.
     */
    val pinCodeUseClicks = PublishRelay.create<Unit>()
    val pushClicks = PublishRelay.create<Unit>()
    val fingerprintUseClicks = PublishRelay.create<Unit>()
    /**
     * Typed as the relay itself, so the interface sees the same instance that settings_logout's
     * click listener feeds.
     */
    override val logoutClicks: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Each read of these getters builds a new clicks() observable on the current view, so they
     * must be read while the view exists. throttleFirst drops quick repeat taps.
     */
    override val paySectionClicks: Observable<Unit>
        get() = settings_pay_password.clicks().throttleFirst()

    override val changePasswordClicks: Observable<Unit>
        get() = settings_change_password.clicks().throttleFirst()

    override val languageClicks: Observable<Unit>
        get() = settings_change_language.clicks().throttleFirst()

    override val themeClicks: Observable<Unit>
        get() = settings_change_theme.clicks().throttleFirst()

    /**
     * The relay fires from the click listener, and each filter reads isChecked as the event passes
     * through. A FixedStateSwitch is not toggled by the tap, so an unchecked switch goes to the
     * enable stream and a checked one to the disable stream; each tap reaches exactly one of the two.
     */
    override val pinCodeEnableClicks: Observable<Unit>
        get() = pinCodeUseClicks.filter { !settings_use_pin_code.isChecked }
    override val changePinCodeClicks: Observable<Unit>
        get() = settings_change_pin_code.clicks().throttleFirst()
    override val pinCodeDisableClicks: Observable<Unit>
        get() = pinCodeUseClicks.filter { settings_use_pin_code.isChecked }.throttleFirst()

    override val fingerprintDisableClicks: Observable<Unit>
        get() = fingerprintUseClicks.filter { settings_use_fingerprint.isChecked }.throttleFirst()

    override val fingerprintEnableClicks: Observable<Unit>
        get() = fingerprintUseClicks.filter { !settings_use_fingerprint.isChecked }.throttleFirst()

    override val pushEnableClicks: Observable<Unit>
        get() = pushClicks.filter { !settings_get_push.isChecked }.throttleFirst()

    /**
     * The eventRelay-based intents differ only by id. filterEvents lets through only pairs whose
     * id matches one of the companion constants, and the pairs come from dialog and snackbar
     * callbacks.
     */
    override val retryIntent: Observable<Unit>
        get() = eventRelay.filterEvents(EVENT_REPEAT_UPDATE)

    override val pushDisableClicks: Observable<Unit>
        get() = pushClicks.filter { settings_get_push.isChecked }.throttleFirst()

    override val navigationClicks: Observable<Unit>
        get() = settings_toolbar.navigationClicks()

    override val logoutCancelled: Observable<Unit>
        get() = eventRelay.filterEvents(EVENT_LOGOUT_CANCELLED)

    override val logoutIntent: Observable<Unit>
        get() = eventRelay.filterEvents(EVENT_LOGOUT)

    /**
     * Not an interface override. Unlike the other button streams, it emits raw clicks with no
     * throttling.
     */
    val logoutClick: Observable<Unit>
        get() = settings_logout.clicks()

    override val logoutConfirmIntent: Observable<Unit>
        get() = eventRelay.filterEvents(EVENT_LOGOUT_CONFIRMED)

    override val pinCodeIntent: Observable<Unit>
        get() = eventRelay.filterEvents(EVENT_PIN_CODE_MODIFY)

    override val fingerprintIntent: Observable<Unit>
        get() = eventRelay.filterEvents(EVENT_FINGERPRINT_AWAIT)

    /**
     * Wires each switch twice: a click listener feeds its relay, and a TouchMoveFilter decides
     * whether a touch reaches the switch at all.
     */
    override fun onViewCreated(rootView: View) {
        settings_logout.setOnClickListener { logoutClicks.accept(Unit) }
        settings_use_pin_code.setOnClickListener { pinCodeUseClicks.accept(Unit) }
        // The filter returns false for everything but moves, so a normal tap still ends in the
        // click listener above.
        settings_use_pin_code.setOnTouchListener(TouchMoveFilter.pinTouchFilter)
        settings_use_fingerprint.setOnClickListener { fingerprintUseClicks.accept(Unit) }
        settings_use_fingerprint.setOnTouchListener(TouchMoveFilter.fingerprintTouchFilter)
        settings_get_push.setOnClickListener { pushClicks.accept(Unit) }
        settings_get_push.setOnTouchListener(TouchMoveFilter.pushTouchFilter)

        AlertDialog.Builder(activity!!)
            .setTitle(R.string.settings_use_fingerprint_avalaible_title)
            .setMessage(R.string.settings_use_fingerprint_avalaible_message)
            .setPositiveButton(R.string.action_ok) { _, _ -> eventRelay.accept(EVENT_FINGERPRINT_AWAIT to Unit) }
            .create()
    }

    /**
     * Only true hides the activity content. false and null change nothing.
     */
    override fun finishOnLogout(isFinished: Boolean?) {
        if (isFinished == true) (activity!! as ConfigChangesActivity).hideContent()
    }

    /**
     * A null value leaves the current theme label as it is.
     */
    override fun renderTheme(isLight: Boolean?) {
        when (isLight) {
            true -> settings_theme.setText(R.string.settings_light)
            false -> settings_theme.setText(R.string.settings_dark)
            null -> Unit
        }
    }

    /**
     * An error shows a snackbar whose action re-sends EVENT_LOGOUT to logoutIntent. Content shows
     * progress, then restarts the app. The progress bar follows isLoading for any non-null state.
     */
    override fun renderLogoutState(lceState: LceStateGeneric<Unit, String>?) {
        // A null state returns at once, and the progress bar keeps its current visibility.
        if (lceState != null) {
            if (lceState.isError) {
                performWithView { _, view ->
                    showErrorSnackbar(view, lceState.error!!) { eventRelay.accept(EVENT_LOGOUT to Unit) }
                }
            } else if (lceState.isContent) {
                (activity!! as ConfigChangesActivity).apply {
                    showProgress()
                    restartApp()
                }
            }
            // Runs after either branch, so an error or content state that is not loading also
            // hides the bar.
            settings_logout_progress_bar.visibility = if (!lceState.isLoading) View.GONE else View.VISIBLE
        }
    }

    /**
     * A null value leaves the icon's visibility untouched.
     */
    override fun renderPayPassIcon(hideIcon: Boolean?) {
        if (hideIcon != null) {
            when (hideIcon) {
                true -> settings_pay_pass_icon.visibility = View.GONE
                false -> settings_pay_pass_icon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Here the first lambda argument serves as the root view, giving both the context for the
     * strings and the synthetic lookup of settings_language.
     */
    override fun renderLanguage(language: Language?) {
        if (language != null) performWithView { view, _ ->
            view.settings_language.text = when (language) {
                Language.SYS -> view.context.getString(R.string.os_language)
                Language.RU -> view.context.getString(R.string.russian)
                Language.EN -> view.context.getString(R.string.english)
                Language.UK -> view.context.getString(R.string.ukrainian)
                Language.KK -> view.context.getString(R.string.kazakh)
            }
        }
    }

    /**
     * In both dialogs the positive button is labelled cancel and sends EVENT_LOGOUT_CANCELLED.
     * With true, the OK button sends EVENT_LOGOUT_CONFIRMED to logoutConfirmIntent. With false, OK
     * only calls setLoading(false) on the activity and sends no event. Every non-null call shows a
     * new dialog.
     */
    override fun renderLogoutConfirmation(shouldConfirm: Boolean?) {
        when (shouldConfirm) {
            true -> AlertDialog.Builder(activity!!)
                .setTitle(R.string.profile_logout_confirm_title)
                .setMessage(R.string.profile_logout_confirm_message)
                .setPositiveButton(R.string.action_cancel) { _, _ -> eventRelay.accept(EVENT_LOGOUT_CANCELLED to Unit) }
                .setNegativeButton(R.string.action_ok) { _, _ -> eventRelay.accept(EVENT_LOGOUT_CONFIRMED to Unit) }
                .show()

            false -> {
                AlertDialog.Builder(activity!!)
                    .setTitle(R.string.profile_logout_confirm_title)
                    .setMessage(R.string.profile_logout_confirm_message)
                    .setPositiveButton(R.string.action_cancel) { _, _ -> eventRelay.accept(EVENT_LOGOUT_CANCELLED to Unit) }
                    .setNegativeButton(R.string.action_ok) { _, _ -> (activity!! as ConfigChangesActivity).setLoading(false) }
                    .show()
            }
            null -> Unit
        }
    }

    /**
     * The pay-password row and the security caption always share one visibility.
     */
    override fun setPaySectionHidden(hidden: Boolean) {
        val visibility = when (hidden) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        settings_pay_password.visibility = visibility
        settings_security_caption.visibility = visibility
    }

    override fun renderPinCodeUpdate(pinUpdatedEvent: PinCodeUpdateState) {
        when (pinUpdatedEvent) {
            PinCodeUpdateState.None -> return
            PinCodeUpdateState.Update,
            PinCodeUpdateState.Setup,
            PinCodeUpdateState.Disabled -> return
        }
    }

    override fun setPushEnabled(enabled: Boolean) {
        settings_get_push.setCheckedInternal(enabled)
    }

    /**
     * The cast to ScopeImpl gives access to getInstance. Passing null as the name asks for the
     * unnamed SettingsPresenter binding in the scope that createScopedConfig sets up.
     */
    override fun createPresenter(): SettingsPresenter {
        return (screenScope as ScopeImpl).getInstance(SettingsPresenter::class.java, null)
    }

    /**
     * The scope gets no extra bindings and only DomainAuthenticationModule. It has no name, and
     * the view state is kept across view recreation.
     */
    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val additionalBindings: ToothpickModuleBindings
                get() = ToothpickEmptyModuleBindings
            override val modules: List<Module>
                get() = listOf(DomainAuthenticationModule())
            override val presenterClass: Class<SettingsPresenter>
                get() = SettingsPresenter::class.java
            override val layoutRes: Int
                get() = R.layout.settings_controller
            override val scopeName: String?
                get() = null
            override val shouldRetainViewState: Boolean
                get() = true
        }
    }

    /**
     * Passes both states so the dispatcher can compare them.
     */
    override fun render(viewState: SettingsScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * NotInitialized and Disabled both show the switch unchecked. NotAvialable hides the row and
     * leaves its checked state as it was.
     */
    override fun renderFingerprintState(state: FingerprintStoreState) {
        when (state) {
            FingerprintStoreState.NotInitialized -> settings_use_fingerprint.setCheckedInternal(false)
            FingerprintStoreState.Disabled -> settings_use_fingerprint.setCheckedInternal(false)
            FingerprintStoreState.InUse -> settings_use_fingerprint.setCheckedInternal(true)
            FingerprintStoreState.NotAvialable -> settings_use_fingerprint.visibility = View.GONE
        }
    }

    /**
     * A null id leaves the row untouched. Nothing here hides it once it is shown.
     */
    override fun setDeviceId(deviceId: String?) {
        if (deviceId != null) {
            settings_device_id.visibility = View.VISIBLE
            settings_device_id.setText(deviceId)
        }
    }

    /**
     * The fingerprint row follows the pin state. If this runs with true after
     * renderFingerprintState hid the row for NotAvialable, the row becomes visible again, so the
     * order of these two calls matters.
     */
    override fun setPinCodeEnabled(enabled: Boolean) {
        settings_use_pin_code.setCheckedInternal(enabled)
        settings_use_fingerprint.visibility = if (enabled) View.VISIBLE else View.GONE
        settings_change_pin_code.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * A null message shows nothing. The snackbar action emits EVENT_REPEAT_UPDATE, which
     * retryIntent delivers.
     */
    override fun showDemoError(message: String?) {
        // The snackbar is attached to the second lambda argument.
        if (message != null) performWithView { _, view ->
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).showThemedError {
                eventRelay.accept(EVENT_REPEAT_UPDATE to Unit)
            }
        }
    }

    companion object {
        // Event ids sent through eventRelay
        private const val EVENT_LOGOUT = 0
        private const val EVENT_PIN_CODE_MODIFY = 2
        private const val EVENT_FINGERPRINT_AWAIT = 5
        private const val EVENT_LOGOUT_CONFIRMED = 7
        private const val EVENT_LOGOUT_CANCELLED = 8
        private const val EVENT_REPEAT_UPDATE = 9
    }

}
