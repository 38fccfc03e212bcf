/*
 * Runs the screen for converting money between two of the user's balances. Two ViewPagers hold one
 * BalanceSelectedController page per balance: one pager for the write-off account and one for the
 * proceeds account. The render methods rebuild those pagers from balance lists and move them to
 * the pages a state names. The intent methods turn pager scrolls, sum edits and clicks into
 * observables for ConvertPresenter. balanceChangeRelay ties renderBalancesTo to
 * convertFromToSelected, so that replacing the proceeds list re-emits the currency pair. A page
 * listener keeps the sum field's suffix equal to the selected write-off currency symbol.
 */
package ru.ralvodex.switips.ui.payments.convert

import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.viewpager.pageScrollEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.between_accounts_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.currencySymbol
import ru.ralvodex.base.ui.core.util.formatDecimalMoney
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.balance.di.DomainBalanceModule
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.domain.entities.converter.ConverterFromToWithRate
import ru.ralvodex.switips.domain.payments.DomainPaymentsModule
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.balanceToUiModel
import ru.ralvodex.switips.ui.payments.R
import ru.ralvodex.switips.ui.payments.balance.BalanceSelectedController
import ru.ralvodex.switips.ui.payments.balance.BalanceSelectedScreenKey
import ru.ralvodex.switips.ui.payments.balance.PagerAdapter
import toothpick.config.Module

class ConvertController : ScopedMviController<ConvertScreen.ViewState, ConvertScreen.View, ConvertPresenter>()
    , ConvertScreen.View, ConvertScreen.ViewRenderer
{
    override fun sendClicks(): Observable<Unit> {
        return transfer_between_accounts_button.clicks()
    }


    override fun backClicks(): Observable<Unit> = account_change.clicks()


    // Ignores a null state. An error state hides the conversion summary and must carry a message,
    // since error!! is applied to it. A content state shows the summary again.
    override fun renderSendCheckConvertState(state: LceStateGeneric<Unit, String>?) {
        state?.let {
            transfer_between_accounts_button.applyState(it)
            if (it.isError) {
                converter_from_to.visibility = View.GONE
                val error = it.error
                showShortError(error!!)
            }
            if (it.isContent) {
                converter_from_to.visibility = View.VISIBLE
            }
        }
    }

    // Applies the same button, visibility and error handling as the check state, for the state of
    // the final send.
    override fun renderSendConvertState(state: LceStateGeneric<Unit, String>?) {
        state?.let {
            transfer_between_accounts_button.applyState(it)
            if (it.isError) {
                converter_from_to.visibility = View.GONE
                val error = it.error
                showShortError(error!!)
            }
            if (it.isContent) {
                converter_from_to.visibility = View.VISIBLE
            }
        }
    }

    override fun changeCurrencyClicks(): Observable<Unit> = between_accounts_toolbar.navigationClicks()

    // Hands the new state and the previous one to the diff dispatcher, which is built on this
    // controller as its renderer.
    override fun render(viewState: ConvertScreen.ViewState) {
        dispatcher.dispatch(viewState, previousViewState)
    }

    // RETAIN_DETACH keeps this view when the controller is detached, so the pagers and the entered
    // sum survive without being rebuilt.
    override fun onViewCreated(rootView: View) {
        FirebaseLogger.logEvent("balances_payments_list")
        between_accounts_toolbar.title = this.resources!!.getString(R.string.convert)
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        sum_text_input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f)
        transfer_between_accounts_button.setText(rootView.resources.getString(R.string.action_transfer))
    }
    override fun createScopedConfig(): ScopedMviController.Config = ScopedConfig()

    // Has no scope name and no extra bindings, installs the payments and balance domain modules,
    // and asks for the view state to be retained.
    private class ScopedConfig : ScopedMviController.Config {
        private val layoutId = R.layout.between_accounts_controller
        private val presenterClassValue = ConvertPresenter::class.java
        override val scopeName: String? get() = null
        override val modules: List<Module> get() {
            return listOf(DomainPaymentsModule(), DomainBalanceModule())
        }
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings

        override val layoutRes get() = layoutId
        override val presenterClass: Class<ConvertPresenter> get() = presenterClassValue
        override val shouldRetainViewState get() = true
    }
    // Both page lists stay null until the first renderBalances or renderBalancesTo call. Every
    // lookup below goes through ?., so scrolls before that give null currencies, which are
    // filtered out later.
    private var writeOffControllers: List<BalanceSelectedController>? = null
    private var proceedsControllers: List<BalanceSelectedController>? = null
    // Takes the presenter from this screen's scope, so it gets the modules listed in ScopedConfig.
    override fun createPresenter() = screenScope.getInstance(
        ConvertPresenter::class.java, null)


    override fun convertFromToSelected(): Observable<ConverterFromTo> {
        // The 250 ms debounce keeps only the last scroll event, so a page is reported once the
        // user stops scrolling. The pair takes the write-off text from the event's position and
        // the proceeds text from that pager's current page.
        val writeOffScrolls = viewpager_write_off_account.pageScrollEvents()
                .debounce(250, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .map {  writeOffControllers?.get(it.position)?.getBalanceText() to
                        proceedsControllers?.get(viewpager_proceeds_account.currentItem)?.getBalanceText()
                }

        val proceedsScrolls = viewpager_proceeds_account.pageScrollEvents()
                .debounce(250, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .map {
                    val fromCurrency = writeOffControllers?.get(viewpager_write_off_account.currentItem)?.getBalanceText()
                    var toCurrency = proceedsControllers?.get(it.position)?.getBalanceText()
                    // With a single write-off account, take the next proceeds account instead of the same currency
                    if (fromCurrency == toCurrency && writeOffControllers?.size == 1) {
                        // Example: the only write-off currency matches proceeds page 2, so page 3
                        // is used, or page 1 if page 3 does not exist. With a single proceeds
                        // page, both lookups give null, and the pair is dropped by the filter
                        // below.
                        toCurrency = (proceedsControllers?.getOrNull(it.position + 1)
                                ?: proceedsControllers?.getOrNull(it.position - 1))?.getBalanceText()
                    }
                    fromCurrency to toCurrency
                }

        // Because the filter has already removed pairs with a null side, the mapper always builds
        // a ConverterFromTo here.
        val eventScroll = Observable
                .merge(writeOffScrolls, proceedsScrolls)
                .filter { it.first != null && it.second != null }
                .map(ScrollToConverterMapper)

        // This recomputes the pair from both pagers' current pages after a list is replaced. It
        // emits nothing while either side has no balance text.
        val balancesToChange = balanceChangeRelay
                .debounce(250, TimeUnit.MILLISECONDS)
                .flatMap {
                    val fromCurrency = writeOffControllers?.get(viewpager_write_off_account.currentItem)?.getBalanceText()
                    val toCurrency = proceedsControllers?.get(viewpager_proceeds_account.currentItem)?.getBalanceText()
                    if (fromCurrency != null && toCurrency != null) Observable.just(ConverterFromTo(fromCurrency, toCurrency))
                    else Observable.empty<ConverterFromTo>()
                }

        return Observable.merge(eventScroll, balancesToChange)
    }



    // A null, empty or one-item list gives a single page built from a null key. Two or more
    // balances give one page each, built with the extra false flag.
    override fun renderBalancesTo(balances: List<Balance>?) {
        proceedsControllers = (if (balances.isNullOrEmpty() || balances.size == 1)
            mutableListOf(BalanceSelectedScreenKey(null).newController() as BalanceSelectedController)
        else
            balances.map { it.balanceToUiModel() }.map {
                BalanceSelectedScreenKey(it, false).newController() as BalanceSelectedController })

        viewpager_proceeds_account.adapter = PagerAdapter(this, screenScope.getInstance(
            ResourceReader::class.java, null), proceedsControllers!!)
        proceeds_account_indicator.setViewPager(viewpager_proceeds_account)
        proceedsControllers!![0].getBalanceText()
        // Fires the relay so convertFromToSelected re-emits the pair, after its 250 ms debounce,
        // for the pages now shown.
        balanceChangeRelay.accept(Unit)
    }


    // The initial text is skipped, so only user edits are sent. Commas become dots, so "12,5" is
    // sent as "12.5". After the 1 s debounce, distinctUntilChanged drops a value equal to the last
    // one sent. For example, editing "12.5" to "12.50" and back within a second sends nothing new.
    override fun sumTextChanges(): Observable<String> {
        return sum_text_input.textChanges()
                .skipInitialValue()
                .map(CommaToDotMapper)
                .debounce( 1000, TimeUnit.MILLISECONDS)
                .map(SumStringMapper)
                .distinctUntilChanged()
    }

    private object SumStringMapper : Function<String, String> {
        override fun apply(string: String): String {
            return string.toString()
        }
    }

    // Replaces every comma, not only the first one.
    private object CommaToDotMapper : Function<CharSequence, String> {
        override fun apply(charSequence: CharSequence): String {
            return charSequence.toString().replace(",", ".")
        }
    }

    private object ScrollToConverterMapper : Function<Pair<String?, String?>, ConverterFromTo?> {
        override fun apply(pair: Pair<String?, String?>): ConverterFromTo? = if (pair.first == null || pair.second == null) null
        else  ConverterFromTo(pair.first!!, pair.second!!)
    }


    // Acts only on page selection. It sets the sum suffix to the currency symbol of the selected
    // write-off page, and does nothing if the list is null or the page has no balance text.
    class WriteOffPageListener(
        private val controller: ConvertController
    ):
        ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
        override fun onPageSelected(position: Int) {
            controller.writeOffControllers?.get(position)?.getBalanceText()?.let { currencySymbol(it) }
                ?.let { controller.sum_text_input.setSuffix(it) } }
    }

    // Unlike the proceeds list, a single balance keeps its own page. Only a null or empty list
    // falls back to the null-key page.
    override fun renderBalances(balances: List<Balance>?) {
        writeOffControllers = (if (balances.isNullOrEmpty()) mutableListOf(
            BalanceSelectedScreenKey(null).newController() as BalanceSelectedController)
        else balances.map { it.balanceToUiModel() }
        .map { BalanceSelectedScreenKey(it).newController() as BalanceSelectedController })

        viewpager_write_off_account.adapter = PagerAdapter(this, screenScope.getInstance(
            ResourceReader::class.java, null), writeOffControllers!!)
        write_off_account_indicator.setViewPager(viewpager_write_off_account)

        // The listener reacts only to page selection, so the first page's currency sets the
        // initial suffix here.
        val balance = writeOffControllers!![0].getBalanceText()

        // Removing before adding leaves exactly one registration of the shared listener, however
        // many times the balances are rendered.
        viewpager_write_off_account.removeOnPageChangeListener(writeOffPageListener)
        viewpager_write_off_account.addOnPageChangeListener(writeOffPageListener)
        balance?.let { currencySymbol(it) }?.let { sum_text_input.setSuffix(it) }
    }

    // Moves each pager to the first page whose balance text matches the state's currency. When
    // nothing matches, indexOf(null) gives -1, which ViewPager clamps to the first page.
    override fun renderConvertFromTo(converterFromTo: ConverterFromTo?) {
        writeOffControllers
            ?.also {
                viewpager_write_off_account.currentItem = it.indexOf(
                    it.firstOrNull { controller -> controller.getBalanceText() == converterFromTo?.fromCurrency }
                )
            }

        proceedsControllers
            ?.also {
                viewpager_proceeds_account.currentItem = it.indexOf(
                    it.firstOrNull { controller -> controller.getBalanceText() == converterFromTo?.toCurrency }
                )
            }
    }
    // The relay is created during construction, before any view callback can reach
    // renderBalancesTo or convertFromToSelected.
    private val balanceChangeRelay = PublishRelay.create<Unit>()
    // A single instance is kept so renderBalances can remove the same listener it added earlier.
    private val writeOffPageListener = WriteOffPageListener(this)
    // Null hides the summary. Otherwise it reads "<deducted from> <src amount> <and will be
    // credited> <dst amount> <at the rate> <1 in src> = <rate in dst>". For example, srcAmount
    // 100, dstAmount 90 and rate 0.9 give "... 100 ... 90 ... 1 = 0.9", with each amount formatted
    // for its account.
    override fun renderConvertFromToWithRate(converterFromToWithRate: ConverterFromToWithRate?) {
        if (converterFromToWithRate == null)
            converter_from_to.visibility = View.GONE
        else {
            val text = resources!!.let {
                String.format("%s %s %s %s %s %s = %s",
                    it.getString(R.string.deducted_from),
                    formatDecimalMoney(converterFromToWithRate.srcAmount, converterFromToWithRate.srcAccount),
                    it.getString(R.string.and_will_be_credited),
                    formatDecimalMoney(converterFromToWithRate.dstAmount, converterFromToWithRate.dstAccount),
                    it.getString(R.string.at_the_rate),
                    formatDecimalMoney(BigDecimal.ONE, converterFromToWithRate.srcAccount),
                    formatDecimalMoney(converterFromToWithRate.rate, converterFromToWithRate.dstAccount))
            }

            converter_from_to.text = text
            converter_from_to.visibility = View.VISIBLE
        }

    }

    // The dispatcher is created at construction with this controller as its renderer, so it is
    // ready before the first render call.
    private val dispatcher = ViewStateDiffDispatcher(this)
}
