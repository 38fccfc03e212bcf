/*
 * Shows the payment screen for one chosen receiver. It turns user input into observables that the
 * presenter subscribes to: the amount text, the receiver parameter fields, toolbar and button
 * clicks, the code typed into a confirmation dialog, and the currency of the selected balance
 * page. Three relays connect plain callbacks to those streams: balance pages feed currencyRelay,
 * the dialog's positive button feeds confirmRelay, and dismissing the dialog feeds dismissRelay.
 * View states come back through render, which hands them to a diff dispatcher that calls the show
 * and set methods below. showBalances rebuilds the balance pager and its page listener, so
 * changing pages pushes a new currency to the presenter.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import ru.ralvodex.base.ui.core.util.hideKeyboard
import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.selected_receiver_controller.*
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.currencySymbol
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.payments.ParamReceiver
import ru.ralvodex.switips.domain.entities.payments.PaymentConfirm
import ru.ralvodex.switips.domain.payments.DomainPaymentsModule
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import ru.ralvodex.switips.ui.core.mappers.balanceToUiModel
import ru.ralvodex.switips.ui.core.util.SimpleTextWatcher
import ru.ralvodex.switips.ui.payments.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.payments.balance.BalanceSelectedController
import ru.ralvodex.switips.ui.payments.balance.BalanceSelectedScreenKey
import ru.ralvodex.switips.ui.payments.balance.PagerAdapter
import toothpick.Scope
import toothpick.config.Module

/**
 * Acts as the MVI view and as its own renderer; the presenter reads the stream methods and the
 * diff dispatcher calls the show methods.
 */
class SelectedReceiverController :

    ScopedMviController<SelectedReceiverScreen.ViewState, SelectedReceiverScreen.View, SelectedReceiverPresenter>(),
    SelectedReceiverScreen.View, SelectedReceiverScreen.ViewRenderer {

    /**
     * Fed by updateCurrency with the selected balance's text and exposed to the presenter as
     * minAmountChanges.
     */
    private val currencyRelay = PublishRelay.create<String>()
    /**
     * Carries the code entered in the confirmation dialog and is exposed as currencyChanges.
     */
    private val confirmRelay = PublishRelay.create<String>()
    /**
     * Emits once each time the confirmation dialog is dismissed and is exposed as sendClicks.
     */
    private val dismissRelay = PublishRelay.create<Unit>()

    /**
     * Kept so the dismiss listener and onDestroyView can close the dialog that is currently
     * showing.
     */
    private var alertDialog: SwitipsAlertDialog? = null

    /**
     * Rebuilt by showBalances; position i matches pager page i, and onPageSelected relies on that.
     */
    private var balanceControllers: List<BalanceSelectedController>? = null
    private var paramAdapter = ParamReceiverAdapter()
    /**
     * Remembered because showSendState reapplies interactivity after applyState may have changed
     * the button.
     */
    private var sendEnabled = true
    /**
     * Held so the next showBalances can remove the old listener before it adds a new one;
     * otherwise each page change would emit the currency once per listener.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Receives this controller as the renderer whose show and set methods it calls.
     */
    private val diffDispatcher = ViewStateDiffDispatcher(this)


    /**
     * The caller must pass a non-null value, since null throws at the !!. If currencySymbol
     * returns null, the amount field keeps its previous suffix.
     */
    fun updateCurrency(currency: String?) {
        currencyRelay.accept(currency!!)
        val currencySymbol = currencySymbol(currency)
        if (currencySymbol != null) {
            sum_text_input.setSuffix(currencySymbol)
        }
    }

    override fun backClicks(): Observable<Unit> {
        return selected_receiver_toolbar.navigationClicks()
    }

    override fun confirmClicks(): Observable<Unit> {
        return selected_receiver_pay_send.clicks().throttleFirst()
    }

    /**
     * The presenter receives dialog codes under this name, because the method returns
     * confirmRelay.
     */
    override fun currencyChanges() = confirmRelay
    /**
     * Parameter field edits come straight from the adapter's own stream.
     */
    override fun paramsTextChanges() = paramAdapter.paramChanges

    /**
     * Skips the "." set in onViewCreated and emits only after 250 ms without typing; commas become dots, so "12,5" is sent as "12.5", and
     * repeated values are dropped.
     */
    override fun amountChanges(): Observable<String> {
        return sum_text_input
            .textChanges()
            .skipInitialValue()
            .debounce(250, TimeUnit.MILLISECONDS)
            .map { it.toString().replace(",", ".") }
            .map { it }
            .distinctUntilChanged()
    }


    /**
     * Balance page currency changes reach the presenter under this name.
     */
    override fun minAmountChanges() = currencyRelay
    override fun sendClicks() = dismissRelay

    /**
     * Replaces the adapter's values wholesale and redraws every row.
     */
    override fun showParamsPayment(params: MutableMap<ParamReceiver, String>?) {
        paramAdapter.paramValues = params
        paramAdapter.notifyDataSetChanged()
    }

    /**
     * Sets the toolbar title from the screen key and the button label. The "." set here is the
     * initial value that amountChanges skips, and the total sum stays hidden until a payment
     * confirm arrives.
     */
    override fun onViewCreated(rootView: View) {
        selected_receiver_toolbar.title = key<SelectedReceiverScreenKey>().paymentReceiver.title
        receiver_params_list.layoutManager = LinearLayoutManager(rootView.context)
        selected_receiver_pay_send.setText(rootView.resources.getString(R.string.action_pay))
        sum_text_input.setText(".")
        selected_receiver_total_sum.visibility = View.GONE
        val bigTextSize = 24f
        sum_text_input.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigTextSize)
    }

    /**
     * Resolves each dependency from screenScope; the router is cast without a check to the
     * SwitipsRoute/RouteContext type the presenter takes.
     */
    override fun createPresenter(): SelectedReceiverPresenter {
        val paymentReceiver = key<SelectedReceiverScreenKey>().paymentReceiver
        val paymentsModel = screenScope.getInstance(PaymentsModel::class.java)
        val resourceReader = screenScope.getInstance(ResourceReader::class.java)
        val router = screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
        val scope = screenScope.getInstance(Scope::class.java)
        val schedulers = screenScope.getInstance(AppSchedulers::class.java)
        return SelectedReceiverPresenter(paymentReceiver, paymentsModel, router, resourceReader, scope, schedulers)
    }

    /**
     * Hands the new and previous states to the dispatcher, which decides which show and set
     * methods to call.
     */
    override fun render(viewState: SelectedReceiverScreen.ViewState) {
        diffDispatcher.dispatch(viewState, previousViewState)
    }

    override fun showSendState(state: LceStateGeneric<Unit, String>?) {
        // An error state is reported as a short message and expects a non-null error, which the !!
        // asserts.
        if (state != null && state.isError) {
            state.error!!.run { showShortError(this) }
        }
        // The button is disabled only while loading; a null state re-enables it without applying
        // any state, and interactive follows the last value given to setSendEnabled.
        val isInProgress = (state != null && state.isLoading)
        if (state != null) {
            selected_receiver_pay_send.applyState(state)
        }
        selected_receiver_pay_send.isEnabled = !isInProgress
        selected_receiver_pay_send.setInteractive(sendEnabled)
    }

    /**
     * A null value leaves both the stored flag and the button untouched.
     */
    override fun setSendEnabled(enabled: Boolean?) {
        if (enabled != null) {
            sendEnabled = enabled
            selected_receiver_pay_send.setInteractive(enabled)
        }
    }

    override fun showCurrentAmount(currentAmount: String?) {
        // Intentionally left empty
    }

    /**
     * A null confirm hides the total, the extra-info and the commission rows; otherwise the
     * commission and total always show, formatted as RUB.
     */
    override fun showPaymentConfirm(confirm: PaymentConfirm?) {
        if (confirm == null) {
            selected_receiver_total_sum.visibility = View.GONE
            selected_receiver_add_info.visibility = View.GONE
            selected_receiver_commission.visibility = View.GONE
        } else {
            // The extra-info row shows only when the confirm carries addInfo.
            if (confirm.addInfo != null) {
                selected_receiver_add_info.visibility = View.VISIBLE
                selected_receiver_add_info.text = confirm.addInfo
            } else {
                selected_receiver_add_info.visibility = View.GONE
            }
            val commission = confirm.commission?.let { formatMoneyLong(amount = it, currency = "RUB") }
            val commissionString = String.format("%s %s", resources?.getString(R.string.selected_receiver_commission), commission)
            selected_receiver_commission.text = commissionString
            selected_receiver_commission.visibility = View.VISIBLE
            val totalSum = confirm.payAmount?.let { formatMoneyLong(amount = it, currency = "RUB") }
            val totalSumString = String.format("%s %s", resources?.getString(R.string.selected_receiver_total_sum), totalSum)
            selected_receiver_total_sum.text = totalSumString
            selected_receiver_total_sum.visibility = View.VISIBLE
        }
    }

    /**
     * The Boolean decides visibility and the String is the amount placed in the label. Pair("100",
     * true) shows the label with 100 formatted as RUB, while null or a false flag hides it.
     */
    override fun showMinMessage(minMessage: Pair<String, Boolean>?) {
        if (minMessage != null && minMessage.second) {
            min_sum_info.visibility = View.VISIBLE
            val minMessageString = resources?.getString(R.string.min_withdraw_label, formatMoneyLong(minMessage.first, "RUB"))
            min_sum_info.text = minMessageString
        } else {
            min_sum_info.visibility = View.GONE
        }
    }

    /**
     * Works like showMinMessage, using the maximum label and its own view.
     */
    override fun showMaxMessage(maxMessage: Pair<String, Boolean>?) {
        if (maxMessage != null && maxMessage.second) {
            max_sum_info.visibility = View.VISIBLE
            val maxMessageString = resources?.getString(R.string.max_withdraw_label, formatMoneyLong(maxMessage.first, "RUB"))
            max_sum_info.text = maxMessageString
        } else {
            max_sum_info.visibility = View.GONE
        }
    }

    /**
     * Reattaches the shared adapter before setting items; null leaves the list as it was.
     */
    override fun showParamReceivers(incomingPaymentReceiver: List<ParamReceiver>?) {
        if (incomingPaymentReceiver != null) {
            receiver_params_list.adapter = paramAdapter
            (receiver_params_list.adapter as ParamReceiverAdapter).setItems(incomingPaymentReceiver)
            paramAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A non-null pair opens the dialog, and a true second value also shows the error line. Null
     * hides the keyboard, then after 500 ms restores resize mode with the keyboard hidden.
     */
    override fun showConfirmDialog(paramError: Pair<Unit, Boolean>?) {
        if (paramError != null && paramError.first != null) {
            val inflater = LayoutInflater.from(activity!!)
            val view = inflater.inflate(R.layout.confirm_payment_dialog, null, false)
            val payPassEditText: EditText = view.findViewById(R.id.confirm_payment)
            val errorMessage: TextView = view.findViewById(R.id.error_confirm_info)
            if (paramError.second == true) {
                errorMessage.visibility = View.VISIBLE
            } else {
                errorMessage.visibility = View.GONE
            }

            // The code field accepts at most six characters, which matches the six-character check
            // in the watcher below.
            payPassEditText.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(6)
            )
            alertDialog = SwitipsAlertDialog.Builder(activity!!).apply {
                cancelable = false
                titleRes = R.string.payment_dialog_title_text
                messageRes = R.string.payment_dialog_message_text
                contentView = view
                positiveTextRes = R.string.action_confirm
                // Sends the typed code to the presenter through confirmRelay.
                positiveListener = {
                    confirmRelay.accept(payPassEditText.text.toString())
                }
                negativeTextRes = R.string.action_cancel
                negativeListener = null
                // Every dismissal, including a cancel, both closes the dialog and notifies the
                // presenter through dismissRelay.
                setOnDismissListener {
                    alertDialog?.dismiss()
                    dismissRelay.accept(Unit)
                }
            }.create()

            // Confirm is enabled only at exactly six characters: "12345" keeps it disabled and
            // "123456" enables it.
            payPassEditText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    alertDialog?.setPositiveButtonEnabled(text != null && text.length == 6)
                }
            })
            alertDialog?.dialog?.show()
            // Starts disabled because the empty field has not yet triggered the watcher.
            alertDialog?.setPositiveButtonEnabled(false)
            alertDialog?.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

            payPassEditText.requestFocus()
        } else {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            // Switch back to the screen's keyboard mode once the dialog keyboard is gone
            view?.postDelayed({
                activity?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                )
            }, 500)
        }
    }

    /**
     * Installs DomainPaymentsModule in an unnamed scope and retains view state.
     */
    override fun createScopedConfig() = object : ScopedMviController.Config {
        override val presenterClass = SelectedReceiverPresenter::class.java
        override val layoutRes = R.layout.selected_receiver_controller
        override val modules: List<Module>
            get() = listOf(DomainPaymentsModule())
        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings
        override val shouldRetainViewState: Boolean
            get() = true
        override val scopeName: String?
            get() = null
    }

    /**
     * Hides the keyboard and closes any open dialog before the view is torn down.
     */
    override fun onDestroyView(view: View) {
        activity?.let { hideKeyboard(it) }
        alertDialog?.dismiss()
        super.onDestroyView(view)
    }

    /**
     * For a null or empty list, builds one page with a null model and pushes no currency.
     * Otherwise builds one page per balance and pushes the first page's balance text. The pager
     * adapter and indicator are rebuilt on every call.
     */
    override fun showBalances(balance: List<Balance>?) {
        if (balance == null || balance.isEmpty()) {
            balanceControllers = mutableListOf(
                BalanceSelectedScreenKey(null).newController() as BalanceSelectedController
            )
        } else {

            if (balance.isNotEmpty()) {
                val balances = balance.map { it.balanceToUiModel() }
                val balanceControllers = balances.map { balanceUM ->
                    BalanceSelectedScreenKey(balanceUM).newController() as BalanceSelectedController
                }
                this.balanceControllers = balanceControllers
                updateCurrency(this.balanceControllers!![0].getBalanceText())
            }
        }
        viewpager_write_off_account.adapter = PagerAdapter(
            this,
            screenScope.getInstance(ResourceReader::class.java),
            balanceControllers!!
        )
        balance_indicator.setViewPager(viewpager_write_off_account)
        // Removes the previous listener so that only one listener stays attached after repeated
        // calls.
        pageChangeListener?.let { viewpager_write_off_account.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) { /* no-op */
            }

            // Page i selects balanceControllers[i]; swiping to page 1 sends that page's balance
            // text through updateCurrency.
            override fun onPageSelected(i: Int) {
                val uiModel = balanceControllers
                    ?.get(i)
                    ?.getBalanceText()
                updateCurrency(uiModel)
            }

            override fun onPageScrolled(i: Int, v: Float, i1: Int) { /* no-op */
            }
        }
        viewpager_write_off_account.addOnPageChangeListener(pageChangeListener!!)
    }
}
