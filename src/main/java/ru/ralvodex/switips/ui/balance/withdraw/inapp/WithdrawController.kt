/*
 * Drives an in-app withdrawal screen under an MVI presenter. The view interface exposes intent
 * streams: raw widget clicks, amount and form-property changes, and click events pushed through
 * eventRelay under the integer ids below. New view states reach renderers here through a diff
 * dispatcher. renderWithdrawVariants builds the form for the selected withdraw type as the first
 * child of withdraw_content, and the withdraw intent, amount-change intent and error handling all
 * read that child, so it must exist before they fire. A withdrawal is sent when the pay-password
 * dialog's confirm button pushes the typed code into payPassRelay. Transfer errors are offered to
 * the form, then to the amount field, then shown as a general message.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.base.ui.core.util.setTextAppearanceCompat
import ru.ralvodex.base.ui.core.util.hideKeyboard
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.withdraw_inapp_controller.*
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.currencySymbol
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.formatDecimalMoney
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.base.ui.core.util.formatPercent
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.core.util.toLceStateUi
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.balance.di.DomainBalanceModule
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.withdraw.inapp.bankcard.BankCardLayout
import ru.ralvodex.switips.ui.balance.withdraw.inapp.bankcard.OnClickSelectCountry
import ru.ralvodex.switips.ui.balance.withdraw.inapp.epayment.EpaymentsLayout
import ru.ralvodex.switips.ui.balance.withdraw.inapp.qiwi.QiwiLayout
import ru.ralvodex.switips.ui.balance.withdraw.inapp.yandex.YandexLayout
import ru.ralvodex.switips.ui.core.controller.showLongError
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.updateEditTextError
import ru.ralvodex.switips.ui.core.util.AfterTextWatcher
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.core.util.SimpleTextWatcher
import toothpick.ScopeImpl
import toothpick.config.Module

class WithdrawController : ScopedMviController<WithdrawScreen.ViewState, WithdrawScreen.View, WithdrawPresenter>(), WithdrawScreen.View, WithdrawScreen.ViewRenderer {

    /**
     * render passes each new state and the previous one to this dispatcher, which calls back into
     * this controller as its ViewRenderer.
     */
    val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * Set by renderWithdrawType and read only by renderWithdrawVariants to pick which variant to
     * display.
     */
    private var withdrawType: WithdrawType? = null

    /**
     * Cached so that a BankCardLayout created later in renderWithdrawVariants can show the country
     * at once.
     */
    private var country: Country? = null

    /**
     * Recreated by every renderWithdrawVariants call that finds a variant, whatever the type, so
     * renderCountry and the validate check in renderPassDialog act on it even when it is not
     * attached.
     */
    private var bankCardLayout: BankCardLayout? = null

    /**
     * Outlives individual forms and carries their property lists into withdrawValueChangeIntent. A
     * form error is forwarded with onError, after which the subject emits nothing more.
     */
    private val propertiesSubject = PublishSubject.create<List<Transfer.Property>>()

    /**
     * Subscription to the current form's properties; it is replaced per form and released in
     * onDestroyView.
     */
    private var formPropertiesDisposable: Disposable? = null

    /**
     * Emits the six-character code typed into the pay-password dialog when confirm is pressed;
     * withdrawIntent turns each emission into a withdrawal request.
     */
    private val payPassRelay = PublishRelay.create<String>()

    /**
     * Latest pay-password dialog; the text watcher reaches it through this field to toggle the
     * confirm button.
     */
    private var payPassDialog: SwitipsAlertDialog? = null

    /**
     * Ids for events sent through eventRelay as id to Unit pairs; filterEvents selects by id, so
     * the values must stay distinct.
     */
    companion object {

        const val withdrawClick = 0

        const val confirmClick = 1

        const val dismissPayPassDialog = 2

        const val showWithdrawTypes = 3

        const val EVENT_ID_BACK = 4

        const val calculate = 5

    }

    /**
     * The scope retains view state, installs the balance and profile domain modules, and adds one
     * extra binding.
     */
    override fun createScopedConfig() = object : ScopedMviController.Config {

        override val presenterClass: Class<WithdrawPresenter> = WithdrawPresenter::class.java

        override val layoutRes: Int = R.layout.withdraw_inapp_controller

        override val shouldRetainViewState = true

        override val modules: List<Module> = listOf(
                DomainBalanceModule(),
                DomainProfileModule()
        )

        override val scopeName: String? = null

        override val additionalBindings: ToothpickModuleBindings = object : ToothpickModuleBindings {
            override fun bindInto(module: Module) {
                // Any String injected from this scope resolves to the currency carried by the
                // screen key.
                module.bind(String::class.java).toInstance(key<WithdrawScreenKey>().currency)
            }
        }
    }

    override fun createPresenter(): WithdrawPresenter {
        // The presenter is resolved from the screen scope with no name qualifier.
        return (screenScope as ScopeImpl).getInstance(WithdrawPresenter::class.java, null)
    }

    /**
     * The amount and form properties are read when the code is confirmed, not when the dialog
     * opened, so edits made in between are included.
     */
    override fun withdrawIntent(): Observable<Triple<String, List<Transfer.Property>, String>> {
        return payPassRelay
                .map {
                    Triple(amountText, (withdraw_content.getChildAt(0) as WithdrawForm).getProperties(), it)
                }.doOnNext {
                    FirebaseLogger.logEvent("withdraw_click")
                }
    }

    override fun withdrawClicks(): Observable<Unit> {
        return withdraw_withdraw.clicks()
    }

    /**
     * The commission line shows only for calculated content with a non-empty amount. Errors are
     * handled only when the form is a WithdrawForm and the amount field is non-empty, so errors
     * from an empty field stay silent.
     */
    override fun renderCalculateTransferState(state: LceStateGeneric<Unit, CalculateTransferError>?) {
        if (state == null) return
        // Clears earlier amount messages so repeated renders do not stack them.
        withdraw_amount_error.removeAllViews()
        val form = withdraw_content.getChildAt(0)
        if (form is WithdrawForm) {
            withdraw_comission_info.visibility = if (state.isContent() && (withdraw_value.text?.length ?: 0) > 0) View.VISIBLE else View.GONE
            withdraw_withdraw.applyState(state.toLceStateUi())
            when {
                state.isError() -> {
                    if ((withdraw_value.text?.length ?: 0) > 0) {
                        // Reports withdrawClick, which withdrawTypeClicks exposes.
                        eventRelay.accept(withdrawClick to Unit)
                        val error = state.error!!
                        val formHandled = form.isValidTransferError(error)
                        val amountHandled = showAmountErrors(error)
                        if (!formHandled && !amountHandled) {
                            // Reached only when neither the form nor the amount field claimed the
                            // error.
                            showShortError(state.toLceStateUi().error!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * The layout stays hidden while loading and reappears on content or error. Two error keys open
     * blocking dialogs; any other error goes through the form and amount handlers.
     */
    override fun renderTransferState(state: LceStateGeneric<Unit, CalculateTransferError>?) {
        if (state == null) return
        withdraw_amount_error.removeAllViews()
        withdraw_progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        withdraw_layout.visibility = if (state.isContent() || state.isError()) View.VISIBLE else View.GONE
        if (state.isError()) {
            val error = state.error!!
            when (error.key) {
                "limitPayPassword" -> {
                    // Pressing OK emits EVENT_ID_BACK, which closeClicks merges in, so this error
                    // ends the screen. Dismissal also reports dismissPayPassDialog.
                    SwitipsAlertDialog.Builder(activity!!).apply {
                        cancelable = false
                        titleRes = R.string.attention
                        message = error.message
                        setPositiveButton(R.string.action_ok, listener = {
                            eventRelay.accept(EVENT_ID_BACK to Unit)
                        })
                        setOnDismissListener {
                            eventRelay.accept(dismissPayPassDialog to Unit)
                        }
                    }.create().dialog.show()

                }
                "invalidPayPassword" -> {
                    // Repeat calls renderPassDialog with a non-null state, which reopens the code
                    // dialog unless the bank-card form validates as true.
                    SwitipsAlertDialog.Builder(activity!!).apply {
                        cancelable = false
                        titleRes = R.string.error
                        message = error.message
                        setPositiveButton(R.string.action_repeat, listener = {
                            renderPassDialog(Unit)
                        })
                        setNegativeButton(R.string.action_cancel, listener = null)
                        setOnDismissListener {
                            eventRelay.accept(dismissPayPassDialog to Unit)
                        }
                    }.create().dialog.show()
                }
                else -> {
                    // Reported as confirmClick before the error is shown.
                    eventRelay.accept(confirmClick to Unit)
                    val form = withdraw_content?.getChildAt(0) as WithdrawForm?
                    if (form != null) {
                        val formHandled = form.isValidTransferError(error)
                        val amountHandled = showAmountErrors(error)
                        if (!formHandled && !amountHandled) {
                            // Fallback order: the first message of the first error field, then a
                            // non-empty error.message, then the generic string, then an empty
                            // string when resources is null.
                            showLongError(error.errors.values.firstOrNull()?.firstOrNull()
                                    ?: if (error.message.isNotEmpty()) error.message else (resources?.getString(R.string.error_we_trying_to_solve_the_problem) ?: ""))
                        }
                    }
                }
            }
        }
    }

    override fun withdrawTypeClicks(): Observable<Unit> {
        return eventRelay.filterEvents(withdrawClick)
    }

    /**
     * Branches are checked in order. A bank-card form whose validate returns true skips the dialog
     * and only reports dismissPayPassDialog. A non-null state opens the code dialog, and a null
     * state hides the keyboard.
     */
    override fun renderPassDialog(state: Unit?) {
        when {
            bankCardLayout?.validate() == true -> eventRelay.accept(dismissPayPassDialog to Unit)
            state != null -> {
                val passView = LayoutInflater.from(activity!!).inflate(R.layout.withdraw_paypass_dialog, null, false)
                passView.findViewById<EditText>(R.id.withdraw_paypass)!!.also {
                    // Caps input at six characters; with the watcher below, confirm is enabled
                    // only at exactly six.
                    it.filters = arrayOf(InputFilter.LengthFilter(6))
                }.let { payPassEditText ->
                    SwitipsAlertDialog.Builder(activity!!).apply {
                        cancelable = false
                        titleRes = R.string.withdraw_paypass_dialog_title
                        messageRes = R.string.withdraw_paypass_dialog_message
                        contentView = passView
                        setPositiveButton(R.string.action_confirm, listener = {
                            payPassRelay.accept(payPassEditText.text.toString())
                        })
                        setNegativeButton(R.string.action_cancel, listener = null)
                        setOnDismissListener {
                            eventRelay.accept(dismissPayPassDialog to Unit)
                        }
                    }.create().let {
                        payPassDialog = it
                    }
                    payPassEditText.addTextChangedListener(object : SimpleTextWatcher() {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // Example: after "12345" the button stays disabled; typing a sixth
                            // digit enables it, and deleting one disables it again.
                            payPassDialog?.setPositiveButtonEnabled(s != null && s.length == 6)
                        }
                    })
                }
                payPassDialog?.dialog?.show()
                // The watcher reacts only to edits, so the button is disabled here for the empty
                // starting field.
                payPassDialog?.setPositiveButtonEnabled(false)
                // Forces the keyboard up and focuses the field so the code can be typed at once.
                payPassDialog?.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                passView.findViewById<EditText>(R.id.withdraw_paypass)!!.requestFocus()
            }
            else -> {
                // Hides the keyboard immediately when no dialog is requested.
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                // Switch back to the screen's usual keyboard mode once the dialog is gone
                view?.postDelayed({ activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) }, 500)
            }
        }
    }

    override fun passDialogDismissed(): Observable<Unit> {
        return eventRelay.filterEvents(dismissPayPassDialog)
    }

    /**
     * Does nothing when no variant matches withdrawType. Otherwise fills the type header, fee text
     * and minimum, then rebuilds the form.
     */
    override fun renderWithdrawVariants(withdrawVariants: List<WithdrawVariantInfo>) {
        val variant = withdrawVariants.find { it.withdrawType == withdrawType }
        if (variant != null) {
            withdraw_type.setTitle(variant.getName())
            withdraw_type.setIcon(R.drawable.ic_withdraw_card)
            withdraw_type.setLogo(variant.getLogo())

            val currency = variant.currency
            val fee = currency?.fee
            val add = currency?.add
            val iso = currency?.iso?.name
            if (add != null && fee != null && iso != null) {
                // The fee is a fraction: 0.015 becomes 1.500 for formatPercent and is joined with
                // the fixed addition as "<percent> + <add>".
                val feePercent = fee.multiply(BigDecimal(100))
                val feePercentString = formatPercent(feePercent)
                val addString = add.formatDecimalMoney(iso)
                val descString = String.format("%s + %s", feePercentString, addString)
                withdraw_type.setDescription(descString)
            }

            val minWithdraw = currency?.minWithdraw
            val currencyName = currency?.iso?.rawValue
            if (minWithdraw != null && currencyName != null) {
                // Spaces are stripped from the formatted minimum before it goes into the string.
                withdraw_available_balance_max.text = activity!!.getString(R.string.withdraw_from_value, minWithdraw.formatDecimalMoney(currencyName).replace(" ", ""))
            }

            // The form is rebuilt on every call, so entered field values are lost whenever
            // variants are re-rendered.
            withdraw_content.removeAllViews()
            bankCardLayout = BankCardLayout(activity!!)
            bankCardLayout?.initCurrencyDialog(activity!! as ConfigChangesActivity)
            bankCardLayout?.showCountry(country)
            bankCardLayout?.setOnClickSelectCountry(object : OnClickSelectCountry {
                override fun onClick(view: View) {
                    // A country click requests a recalculation through calculateClicks.
                    eventRelay.accept(calculate to Unit)
                }
            })
            when (variant.withdrawType) {
                WithdrawType.CARD -> {
                    withdraw_content.addView(bankCardLayout)
                }
                WithdrawType.QIWI -> {
                    withdraw_content.addView(QiwiLayout(activity!!))
                }
                WithdrawType.YANDEX -> {
                    withdraw_content.addView(YandexLayout(activity!!))
                }
                WithdrawType.E_PAYMENT -> {
                    withdraw_content.addView(EpaymentsLayout(activity!!))
                }
                else -> {
                }
            }
            // Dropping the previous form's subscription stops removed forms from feeding
            // propertiesSubject.
            formPropertiesDisposable?.dispose()
            formPropertiesDisposable = (withdraw_content.getChildAt(0) as WithdrawForm).observeProperties()
                    .subscribe({ propertiesSubject.onNext(it) }, { propertiesSubject.onError(it) })
        }
    }

    override fun calculateClicks(): Observable<Unit> {
        return eventRelay.filterEvents(calculate)
    }

    override fun withdrawValueChangeIntent(): Observable<Pair<String, List<Transfer.Property>>> {
        // textChanges emits the current text on subscribe, which skip(1) drops. skipWhile then
        // ignores empty text until the first non-empty value; later empties pass and read as "0".
        // Form property changes are merged in with the current amount.
        return Observable
                .merge(
                        withdraw_value
                                .textChanges()
                                .skip(1L)
                                .skipWhile { it.length == 0 }
                                .doOnNext { FirebaseLogger.logEvent("withdraw_entering_data") }
                                .map { if (withdraw_content.getChildAt(0) != null) Pair(amountText, (withdraw_content.getChildAt(0) as WithdrawForm).getProperties()) else Pair(amountText, emptyList()) },
                        propertiesSubject.map { amountText to it }
                )
                .map {
                    // Non-empty properties switch the withdraw button to content at once, before
                    // the debounce.
                    if (it.second.isNotEmpty()) {
                        withdraw_withdraw.applyState(LceStateGeneric.content(Unit))
                    }
                    it
                }
                .debounce(2, TimeUnit.SECONDS)
    }

    // Entered amount with a dot as decimal separator, "0" while the field is empty
    private val amountText: String
        get() {
            // "12,5" becomes "12.5", and an empty field becomes "0".
            val amount = withdraw_value.text.toString().let { if (it.isEmpty()) "0" else it }.replace(",", ".")
            return amount
        }

    override fun refreshClicks() = withdraw_refresh.clicks()

    override fun confirmClicks(): Observable<Unit> = eventRelay.filterEvents(confirmClick)

    override fun renderWithdrawTypeState(state: LceStateGeneric<Unit, String>?) {
        if (state == null) return
        // Progress, content and error views are shown one at a time according to the state.
        withdraw_progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        withdraw_layout.visibility = if (state.isContent()) View.VISIBLE else View.GONE
        withdraw_error.visibility = if (state.isError()) View.VISIBLE else View.GONE
        if (state.isError()) {
            showShortError(state.error!!)
        }

    }

    override fun changeWithdrawTypeClicks(): Observable<Unit> {
        // throttleFirst drops repeated quick taps on the type header.
        return withdraw_type.clicks().throttleFirst()
    }

    override fun render(state: WithdrawScreen.ViewState) {
        // Field-level changes go through the dispatcher; the enabled flag is reapplied on every
        // render.
        viewStateDispatcher.dispatch(state, previousViewState)
        renderWithdrawEnabled(state.withdrawEnabled)
    }

    override fun onViewCreated(rootView: View) {
        FirebaseLogger.logEvent("withdraw")
        // The amount field's suffix uses the screen's currency symbol, and the commission line
        // stays hidden until a calculation arrives.
        withdraw_withdraw.setText(rootView.context.getString(R.string.withdraw_cash_out))
        // Any edit clears amount messages and the field's error mark left by showAmountErrors.
        withdraw_value.addTextChangedListener(AfterTextWatcher {
            withdraw_amount_error.removeAllViews()
            withdraw_value.updateEditTextError(false)
        })
        withdraw_value.setSuffix(currencySymbol(key<WithdrawScreenKey>().currency))
        withdraw_comission_info.visibility = View.GONE
    }

    override fun onDestroyView(view: View) {
        // The keyboard is hidden and the form subscription released before the base class tears
        // down the view.
        activity?.let { hideKeyboard(it) }
        formPropertiesDisposable?.dispose()
        formPropertiesDisposable = null
        super.onDestroyView(view)
    }

    override fun renderWithdrawEnabled(enabled: Boolean?) {
        // Null leaves the button's interactivity unchanged.
        if (enabled != null) {
            withdraw_withdraw.setInteractive(enabled)
        }
    }

    override fun renderCalculatedAmount(amountString: String?) {
        if (amountString != null) {
            // The enrolled amount is shown only while the amount field has text.
            withdraw_comission_info.visibility = if ((withdraw_value.text?.length ?: 0) > 0) View.VISIBLE else View.GONE
            withdraw_comission_info.text = activity!!.getString(R.string.withdraw_enrolled_amount, amountString)
        } else {
            withdraw_comission_info.visibility = View.GONE
        }
    }

    override fun renderWithdrawType(type: WithdrawType?) {
        // Only stored; it takes effect on the next renderWithdrawVariants.
        this.withdrawType = type
    }

    override fun renderBalance(balance: Balance?) {
        if (balance != null) {
            withdraw_available_balance.text = balance.available.formatMoneyLong(balance.currency)
        }
    }

    override fun renderCountry(country: Country?) {
        this.country = country
        // Cached for future forms and pushed to the current card layout, if any.
        bankCardLayout?.showCountry(country)
    }

    override fun showWithdrawTypesClicks(): Observable<Unit> {
        return eventRelay.filterEvents(showWithdrawTypes)
    }

    override fun closeClicks(): Observable<Unit> {
        // Toolbar back clicks and the EVENT_ID_BACK event are throttled together as one close
        // stream.
        return Observable.merge(
                withdraw_toolbar.navigationClicks(),
                eventRelay.filterEvents(WithdrawController.EVENT_ID_BACK))
                .throttleFirst()
    }

    /**
     * Returns true whenever the error map has an "amount" key, even with an empty list. Each
     * message is added as a caption line under the field, the commission line is hidden, the field
     * gets focus, and the first message is also shown briefly. Example: {"amount": ["Too small",
     * "Above limit"]} adds two lines, shows "Too small" and returns true.
     */
    fun showAmountErrors(transferError: CalculateTransferError): Boolean {
        var result = false
        transferError.errors.forEach { (key, value) ->
            if (key == "amount") {
                result = true
                value.forEach {
                    activity?.let { activity ->
                        AppCompatTextView(activity).apply {
                            text = it
                            setTextAppearanceCompat(R.style.TextAppearance_AppTheme_Caption_Error)
                        }.also {
                            withdraw_amount_error.addView(it)
                            withdraw_comission_info.visibility = View.GONE
                        }
                        withdraw_value.requestFocus()
                    }
                }
                if (value.isNotEmpty()) {
                    showShortError(value.first())
                }
            }

        }
        // Marks or clears the field's error state to match the result.
        withdraw_value.updateEditTextError(result)
        return result
    }
}
