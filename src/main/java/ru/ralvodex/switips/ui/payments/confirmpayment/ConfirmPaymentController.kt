/*
 * Drives the payment confirmation screen. The presenter built in createPresenter gets the payment
 * data from the screen key and its other dependencies from screenScope. The view side exposes
 * three intent streams: pin entry, resend clicks and toolbar back. Incoming ViewStates go through
 * diffDispatcher into the three render methods. The pin field's text color is changed by both the
 * confirm rendering and the confirm intent stream.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.confirm_payment_controller.*
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.payments.DomainPaymentsModule
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.payments.R
import toothpick.Scope
import toothpick.config.Module

class ConfirmPaymentController : ScopedMviController<ConfirmPaymentScreen.ViewState,
    ConfirmPaymentScreen.View,
    ConfirmPaymentPresenter>(),
    ConfirmPaymentScreen.View,
    ConfirmPaymentScreen.ViewRenderer {

    /**
     * Fed by the keyboard done action. As a PublishRelay it never terminates and delivers only to
     * current subscribers, so a done press made before confirmIntent is subscribed is dropped.
     */
    private val pinSubmitRelay = PublishRelay.create<Unit>()
    /**
     * Built with this controller, which implements ViewRenderer; render hands it each new state
     * together with previousViewState.
     */
    private val diffDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Set in onViewCreated from isUseLightThemeEnabled; while the pin is being edited, true picks
     * black text and false picks white.
     */
    private var pinEnabled = false

    override fun createScopedConfig(): Config {
        return object : Config {
            override val shouldRetainViewState: Boolean get() = true
            override val layoutRes: Int get() = R.layout.confirm_payment_controller
            override val modules: List<Module> get() = listOf(DomainPaymentsModule())
            override val presenterClass: Class<ConfirmPaymentPresenter> get() = ConfirmPaymentPresenter::class.java
            override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
            override val scopeName: String? get() = null
        }
    }

    override fun createPresenter(): ConfirmPaymentPresenter {
        // The key is read three times, for the payment confirm, the currency and the receiver; the
        // remaining dependencies come from screenScope, and the Router is cast unchecked to the
        // SwitipsRoute type.
        val paymentId = key<ConfirmPaymentScreenKey>().paymentConfirm
        val currency = key<ConfirmPaymentScreenKey>().currency
        val receiverNumber = key<ConfirmPaymentScreenKey>().paymentReceiver
        return ConfirmPaymentPresenter(
            paymentConfirm = paymentId,
            currency = currency,
            paymentReceiver = receiverNumber,
            paymentsModel = screenScope.getInstance(PaymentsModel::class.java, null),
            resourceReader = screenScope.getInstance(ResourceReader::class.java, null),
            router = screenScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            scope = screenScope.getInstance(Scope::class.java, null),
            schedulers = screenScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    override fun render(viewState: ConfirmPaymentScreen.ViewState) = diffDispatcher.dispatch(viewState, previousViewState)

    override fun onViewCreated(rootView: View) {
        // Conductor keeps this view instance when the controller detaches instead of destroying
        // it.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        pinEnabled = (screenScope.getInstance(AppPreferencesModel::class.java, null) as AppPreferencesModelImpl)
            .isUseLightThemeEnabled()

        // Only the done action is consumed and pushed into pinSubmitRelay; returning false for
        // other actions leaves them to the editor's default handling.
        confirm_payment_pin.setOnEditorActionListener { _, i, _ ->
            return@setOnEditorActionListener when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    pinSubmitRelay.accept(Unit)
                    true
                }
                else -> false
            }
        }
    }

    override fun renderConfirmState(state: LceStateGeneric<Unit, String>?) {
        // An error shows its message and tints the pin with the error color; error!! assumes a
        // message is present whenever isError is true.
        if (state?.isError == true) {
            showShortError(state.error!!)
            confirm_payment_pin.setTextColor(ResourcesCompat.getColor(resources!!, R.color.color_F677BA, null))
        }
        // A null state, like any non-loading state, hides the spinner; renderResendState drives
        // this same spinner view.
        if (state?.isLoading == true) {
            confirm_payment_loading.visibility = View.VISIBLE
        } else {
            confirm_payment_loading.visibility = View.GONE
        }
    }

    override fun renderResendState(state: LceStateGeneric<Unit, String>?) {
        if (state?.isError == true) {
            showShortError(state.error!!)
        }
        if (state?.isLoading == true) {
            confirm_payment_loading.visibility = View.VISIBLE
        } else {
            confirm_payment_loading.visibility = View.GONE
        }
    }

    override fun renderSecondsToResend(seconds: Int?) {
        // Zero swaps the countdown for the resend button; any other value, null included, takes
        // the else branch.
        if (seconds == 0) {
            confirm_payment_second_tv.visibility = View.GONE
            confirm_payment_sms_resend.visibility = View.VISIBLE
            confirm_payment_message.setText(R.string.code_expiration_time_left)
            confirm_payment_message.visibility = View.GONE
        } else {
            // For 30 this gives 30, a space and the R.string.sec text.
            val timer = String.format("%d %s", seconds, resources?.getString(R.string.sec))
            confirm_payment_second_tv.text = timer
            confirm_payment_second_tv.visibility = View.VISIBLE
            confirm_payment_sms_resend.visibility = View.GONE
            confirm_payment_message.setText(R.string.code_expiration_time)
            confirm_payment_message.visibility = View.VISIBLE
        }
    }

    override fun resendClicks(): Observable<Unit> = confirm_payment_sms_resend.clicks().throttleFirst()

    override fun confirmIntent(): Observable<String> {
        // Two sources feed the confirm intent: a done press sends the current text whatever its
        // length, while typing sends a code only once it is complete.
        return Observable.merge(
            pinSubmitRelay.map {
                confirm_payment_pin.text.toString()
            },
            confirm_payment_pin.textChanges()
                .doOnNext {
                    // Every keystroke first resets the pin color from pinEnabled, which clears the
                    // error tint set by renderConfirmState.
                    if (pinEnabled) {
                        confirm_payment_pin.setTextColor(
                            ResourcesCompat.getColor(resources!!, R.color.black, null)
                        )
                    } else {
                        confirm_payment_pin.setTextColor(
                            ResourcesCompat.getColor(resources!!, R.color.white, null)
                        )
                    }
                }
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.length == 4 }
                .doOnNext {
                    confirm_payment_pin.setTextColor(
                        ResourcesCompat.getColor(resources!!, R.color.color_6C78E6, null)
                    )
                }
                .map { it.toString() }
        )
    }

    override fun toolbarNavigationClicks(): Observable<Unit> {
        return confirm_payment_toolbar.navigationClicks()
    }

}
