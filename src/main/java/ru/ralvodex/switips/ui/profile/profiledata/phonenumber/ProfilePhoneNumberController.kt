/*
 * Android controller for editing the phone number. It is both the MVI view that supplies user
 * intents to ProfilePhoneNumberPresenter and the renderer of its ViewState. render passes each new
 * state, together with the previous one, to a ViewStateDiffDispatcher that was given this
 * controller as its renderer. The text field, save button and toolbar supply the text, save and
 * back Observables. The scoped config names the layout and presenter class, and createPresenter
 * takes the presenter from screenScope.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber

import android.view.View
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.profile_phone_number_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.profile.R
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiPhoneNumber
import toothpick.config.Module

class ProfilePhoneNumberController :
    ScopedMviController<ProfilePhoneNumberScreen.ViewState, ProfilePhoneNumberScreen.View, ProfilePhoneNumberPresenter>(),
    ProfilePhoneNumberScreen.View,
    ProfilePhoneNumberScreen.ViewRenderer {


    /**
     * Holds this controller as its renderer, so dispatched state changes land in the render
     * methods below.
     */
    val diffDispatcher = ViewStateDiffDispatcher(this)

    override fun render(viewState: ProfilePhoneNumberScreen.ViewState) {
        // previousViewState is null on the first render, so the dispatcher must accept a missing
        // old state.
        diffDispatcher.dispatch(viewState, previousViewState)
    }

    override fun renderPhoneNumber(number: UiPhoneNumber?) {
        val text = number?.phoneNumber
        // The compare stops setText from rewriting identical text, which would move the cursor and
        // fire textChanges again.
        if (profile_phone_number_text.text.toString() != text) {
            profile_phone_number_text.setText(text)
        }
    }

    override fun renderSendState(sendState: LceStateGeneric<Unit, String>?) {
        if (sendState?.isError() == true) {
            showShortError(message = sendState.error())
        }
        // A null sendState leaves the button unchanged, and the field stays enabled because
        // isSending is then false.
        val isSending = sendState?.isLoading == true
        if (sendState != null) {
            profile_phone_number_save.applyState(sendState)
        }
        profile_phone_number_text.isEnabled = !isSending
    }

    override fun setSaveEnabled(enabled: Boolean) {
        profile_phone_number_save.isEnabled = enabled
    }

    override fun navigationClicks(): Observable<Unit> {
        return profile_phone_number_toolbar.navigationClicks()
    }

    override fun phoneNumberTextIntent(): Observable<String> {
           // skip(1) drops the current text that textChanges emits on subscribe. debounce waits
           // until typing pauses for 250 ms, so "123" typed quickly yields one value.
           // distinctUntilChanged then drops a value equal to the last one sent.
           return profile_phone_number_text.textChanges()
            .skip(1)
            .debounce(250, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .distinctUntilChanged()
    }

    override fun saveClicks(): Observable<Unit> {
            return profile_phone_number_save.clicks()
                .throttleFirst()
    }

    override fun onViewCreated(rootView: View) {
        profile_phone_number_save.setText(rootView.resources.getString(R.string.action_confirm))
    }

    override fun createScopedConfig(): Config {
        return object : Config {
            override val scopeName: String? get() = null
            override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
            override val modules: List<Module> get() = emptyList()
            override val layoutRes: Int get() = R.layout.profile_phone_number_controller
            override val presenterClass: Class<ProfilePhoneNumberPresenter> get() = ProfilePhoneNumberPresenter::class.java
            override val shouldRetainViewState: Boolean get() = true
        }
    }

    override fun createPresenter(): ProfilePhoneNumberPresenter {
        // The presenter comes from the screen scope rather than being built here, so its
        // dependencies are resolved by Toothpick.
        return screenScope.getInstance(ProfilePhoneNumberPresenter::class.java)
    }
}
