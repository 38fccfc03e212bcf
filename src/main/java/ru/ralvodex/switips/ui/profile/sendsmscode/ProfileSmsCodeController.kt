/*
 * Connects the SMS-code screen's views to an MVI presenter. The View methods turn toolbar
 * navigation, code typing, and send and resend taps into Rx streams. The ViewRenderer methods
 * update the send button, the code field and the resend countdown label. Send taps reach the text
 * stream through eventRelay, so a tap releases the debounced code at once. The presenter comes
 * from the screen's Toothpick scope, and each new ViewState goes to a dispatcher built around this
 * controller.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

import android.view.View
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.profile_sms_code_controller.*
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.profile.R
import toothpick.config.Module

class ProfileSmsCodeController : ScopedMviController<
        ProfileSmsCodeScreen.ViewState,
        ProfileSmsCodeScreen.View,
        ProfileSmsCodePresenter>(),
        ProfileSmsCodeScreen.View,
        ProfileSmsCodeScreen.ViewRenderer {

    /**
     * Keeps view state, and adds no extra Toothpick modules, bindings or named scope.
     */
    override fun createScopedConfig() = object : Config {
        override val presenterClass = ProfileSmsCodePresenter::class.java
        override val layoutRes = R.layout.profile_sms_code_controller
        override val shouldRetainViewState = true
        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        override val modules = emptyList<Module>()
        override val scopeName = null
    }

    /**
     * Taken from screenScope, so Toothpick supplies the presenter's dependencies.
     */
    override fun createPresenter(): ProfileSmsCodePresenter {
        return screenScope.getInstance(ProfileSmsCodePresenter::class.java)
    }

    override fun onViewCreated(rootView: View) {
        profile_sms_code_send.setText(rootView.resources.getString(R.string.action_send))
    }

    override fun navigationClicks(): Observable<Unit> {
        return profile_sms_code_toolbar
                .navigationClicks()
    }

    override fun smsCodeTextIntent(): Observable<String> {
        // Emits after 250 ms without typing, or at once when send is tapped (event 0), and drops
        // a string equal to the previous one, so fast typing reports just the final code.
        return profile_sms_code_text
                .textChanges()
                // skip the initial value emitted on subscription
                .skip(1)
                .debounce {
                    Observable.timer(250, TimeUnit.MILLISECONDS)
                            .mergeWith(eventRelay.filterEvents<Unit>(0).map { 0L })
                }
                .map { it.toString() }
                .distinctUntilChanged()
    }

    override fun sendClicks() : Observable<Unit> {
        // doOnNext sends event 0 before the click is passed on, which ends the debounce wait in
        // smsCodeTextIntent early.
        return profile_sms_code_send.clicks().throttleFirst().doOnNext { eventRelay.accept(0 to Unit) }
    }

    override fun resendClicks() : Observable<Unit> {
        return sms_resend_tv.clicks().throttleFirst()
    }

    override fun setSendEnabled(enabled: Boolean) {
        profile_sms_code_send.isEnabled = enabled
    }

    /**
     * Any error is shown first, and error!! expects every error state to carry a message. A null
     * state leaves the button as it is but enables the code field again, because sending is then
     * false.
     */
    override fun renderSendState(sendState: LceStateGeneric<Unit, String>?) {
        if(sendState?.isError == true) {
            showShortError(sendState.error!!)
        }

        val sending = sendState?.isLoading == true

        if(sendState != null) {
            profile_sms_code_send.applyState(sendState)
        }
        profile_sms_code_text.isEnabled = !sending
    }

    /**
     * Zero shows the plain Send label. Any other value, such as 15, becomes resend_time, 15 and
     * sec joined by spaces.
     */
    override fun renderSecondsToResend(secondToResend: Int?) {
        if (secondToResend == 0) {
            sms_resend_tv.text = resources?.getString(R.string.Send)
        } else {
            sms_resend_tv.text = String.format(
                    "%s %d %s",
                    resources?.getString(R.string.resend_time),
                    secondToResend,
                    resources?.getString(R.string.sec))
        }
    }

    override fun render(state: ProfileSmsCodeScreen.ViewState) {
        // Gives the dispatcher both the new state and the previous one.
        viewStateDispatcher.dispatch(state, previousViewState)
    }

    /**
     * Built once with this controller as its target, at construction, before any render call.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
}
