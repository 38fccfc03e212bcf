/*
 * Hosts the withdrawal currency picker, which lists balances and reports toolbar back clicks and
 * currency taps to the presenter as intent streams. A tap on a balance row pushes its currency
 * string into a relay, and the presenter reads that relay through currencySelectIntent. Each
 * rendered state goes, with the previous one, to a diff dispatcher built with this controller as
 * its renderer. The presenter comes from the screen scope, configured with no extra modules,
 * bindings or scope name.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.currency

import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.select_withdraw_currency_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.accounts.select.BalanceAdapter
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.util.ClickListener
import toothpick.config.Module

class SelectWithdrawCurrencyController :
    SelectWithdrawCurrencyScreen.View,
    SelectWithdrawCurrencyScreen.ViewRenderer,
    ScopedMviController<SelectWithdrawCurrencyScreen.ViewState, SelectWithdrawCurrencyScreen.View, SelectWithdrawCurrencyPresenter>() {

  private val viewStateDispatcher = ViewStateDiffDispatcher(this)
  /**
   * Sits between adapter clicks and currencySelectIntent; a PublishRelay never emits complete or
   * error, so the intent stream stays open.
   */
  private val selectedCurrencyRelay = PublishRelay.create<String>()

  override fun createScopedConfig(): Config = object : Config {
    override val layoutRes: Int get() = R.layout.select_withdraw_currency_controller
    override val presenterClass: Class<SelectWithdrawCurrencyPresenter> get() = SelectWithdrawCurrencyPresenter::class.java
    override val modules: List<Module> get() = emptyList()
    override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
    override val scopeName: String? get() = null
  }

  override fun backIntent(): Observable<Unit> = select_withdraw_currency_toolbar.navigationClicks()

  /**
   * Only the first tap in each throttle window passes, so quick repeat taps do not select twice.
   */
  override fun currencySelectIntent(): Observable<String> = selectedCurrencyRelay.throttleFirst()

  override fun onViewCreated(rootView: android.view.View) {
    FirebaseLogger.logEvent("withdraw_select_currency")
    select_withdraw_currency_balances.layoutManager = LinearLayoutManager(rootView.context)
    // ClickListener feeds taps into selectedCurrencyRelay; the adapter must stay a BalanceAdapter
    // because renderBalances casts it.
    select_withdraw_currency_balances.adapter = BalanceAdapter(ClickListener(selectedCurrencyRelay, ""), true, false)
  }

  /**
   * The previous state is passed so the dispatcher can compare the two states.
   */
  override fun render(viewState: SelectWithdrawCurrencyScreen.ViewState) = viewStateDispatcher.dispatch(viewState, previousViewState)

  override fun renderBalances(balances: List<Balance>?) {
    // A null list leaves the rows already shown unchanged.
    if (balances != null) {
      (select_withdraw_currency_balances.adapter as BalanceAdapter).setItems(balances)
    }
  }

  /**
   * Resolved from the scope built with the config above, not constructed here.
   */
  override fun createPresenter(): SelectWithdrawCurrencyPresenter =
      screenScope.getInstance(SelectWithdrawCurrencyPresenter::class.java)

}
