/*
 * Converter screen controller: it inflates the converter layout and exposes toolbar navigation and
 * from, to and switch taps as Observable intents for ConverterPresenter. Each incoming view state
 * goes, with the previous one, to a ViewStateDiffDispatcher that was given this controller as its
 * ViewRenderer. The pair-based render looks up the selected from and to currencies in the balance
 * list. It then writes each one's currency and formatted available amount into its field.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter

import ru.ralvodex.base.ui.core.util.hideKeyboard
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.converter_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.ui.balance.R
import toothpick.config.Module

class ConverterController : ScopedMviController<ConverterScreen.ViewState, ConverterScreen.View, ConverterPresenter>(),
        ConverterScreen.View, ConverterScreen.ViewRenderer {

    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * Retains view state across view recreation and adds no extra bindings, modules or scope name.
     */
    override fun createScopedConfig() = object : ScopedMviController.Config {
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings

        override val shouldRetainViewState get() = true

        override val layoutRes get() = R.layout.converter_controller

        override val presenterClass get() = ConverterPresenter::class.java

        override val scopeName get() = null

        override val modules: List<Module> get() = listOf()

    }

    override fun backIntent(): Observable<Unit> =
            converter_toolbar.navigationClicks()

    override fun changeFromIntent(): Observable<Unit> {
        // From and to taps pass through throttleFirst, so a burst of taps emits once; the switch
        // stream below has no throttle.
        return converter_from.clicks().throttleFirst()
    }

    override fun switchFromToIntent(): Observable<Unit> {
        return converter_switch.clicks()
    }

    override fun changeToIntent(): Observable<Unit> {
        return converter_to.clicks().throttleFirst()
    }

    override fun onViewCreated(rootView: android.view.View) {
    }

    override fun render(viewState: ConverterScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)

    }

    override fun onDestroyView(view: android.view.View) {
        // Hides the soft keyboard before teardown; this is skipped when the controller has no
        // activity.
        activity?.let { hideKeyboard(it) }
        super.onDestroyView(view)
    }

    /**
     * Resolves the unnamed ConverterPresenter binding from screenScope instead of constructing it
     * here.
     */
    override fun createPresenter(): ConverterPresenter = screenScope.getInstance(ConverterPresenter::class.java, null)

    override fun render(pair: Pair<ConverterFromTo?, List<Balance>?>?) {
        // A null pair, or a pair with a missing half, leaves both fields as they are.
        val (selectedBalances, allBalances) = pair ?: return
        if (selectedBalances == null || allBalances == null) return
        // If either currency has no matching balance, the method returns before touching any
        // field, so a partial update never happens. Example: from USD, to EUR, balances only USD,
        // nothing changes.
        val fromBalance = allBalances.firstOrNull { it.currency == selectedBalances.fromCurrency }
                ?: return
        val toBalance = allBalances.firstOrNull { it.currency == selectedBalances.toCurrency }
                ?: return
        // When several balances share a currency, firstOrNull means the earliest one is shown.
        converter_from.setCurrency(fromBalance.currency)
        converter_from.setValue(fromBalance.available.formatMoneyLong(fromBalance.currency))
        converter_to.setCurrency(toBalance.currency)
        converter_to.setValue(toBalance.available.formatMoneyLong(toBalance.currency))
    }
}
