/*
 * Shows a finished payment's amounts and turns clicks into presenter intents. The amounts and
 * currency come straight from the screen key when the view is created, not from the view state.
 * createPresenter pulls the presenter from the screen scope and hands it the key's payment
 * receiver. Done and retry clicks are throttled and exposed as the two intent streams.
 */
package ru.ralvodex.switips.ui.payments.successpayment

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.success_payments_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.payments.DomainPaymentsModule
import ru.ralvodex.switips.ui.payments.R
import toothpick.config.Module

class SuccessPaymentController : ScopedMviController<SuccessPaymentScreen.ViewState,
        SuccessPaymentScreen.View, SuccessPaymentPresenter>(),
        SuccessPaymentScreen.View,
        SuccessPaymentScreen.ViewRenderer {

    private val dispatcher = ViewStateDiffDispatcher(this)

    override fun onViewCreated(rootView: View) {
        // Keeps the view while the controller is detached rather than releasing it.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        done_success_payment.run {
            text = rootView.resources.getString(R.string.action_done)
        }
        val currency = screenKey<SuccessPaymentScreenKey>().currency
        // A null amount leaves its field's text null instead of being formatted, and all three
        // amounts use the key's single currency.
        success_payments_pay_amount.text =
                screenKey<SuccessPaymentScreenKey>().paymentConfirm.payAmount?.let { formatMoneyLong(amount = it, currency = currency) }
        success_payments_commission.text =
                screenKey<SuccessPaymentScreenKey>().paymentConfirm.commission?.let { formatMoneyLong(amount = it, currency = currency) }
        success_payments_total_amount.text =
                screenKey<SuccessPaymentScreenKey>().paymentConfirm.totalAmount?.let { formatMoneyLong(amount = it, currency = currency) }
    }

    override fun render(viewState: SuccessPaymentScreen.ViewState) {
        // ViewState is a stateless object, so the new and previous arguments are always that same
        // instance.
        dispatcher.dispatch(viewState, previousViewState)
    }

    override fun openDoneIntent(): Observable<Unit> {
        // Repeated clicks are thinned by throttleFirst before they reach the presenter as done
        // intents.
        return done_success_payment
                .clicks()
                .throttleFirst()
    }

    override fun openRetryIntent(): Observable<Unit> {
        return ll_payment_retry
                .clicks()
                .throttleFirst()

    }

    override fun createPresenter(): SuccessPaymentPresenter {
        val intent = screenScope.getInstance(SuccessPaymentPresenter::class.java)
        // This must be set here before any retry click, since the presenter reads this lateinit
        // field when routing and would throw if it were unset.
        intent.paymentReceiver = screenKey<SuccessPaymentScreenKey>().paymentReceiver
        return intent
    }

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {

        override val modules: List<Module>
            get() = listOf(
                    DomainPaymentsModule()
            )

        override val presenterClass = SuccessPaymentPresenter::class.java

        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings

        override val layoutRes: Int = R.layout.success_payments_controller

        override val shouldRetainViewState: Boolean get() = true

        override val scopeName: String?
            get() = null
    }
}
