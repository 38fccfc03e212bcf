/*
 * Shows the balance details of one currency account, broken down by month, as a Conductor
 * controller driven by an MVI presenter. onViewCreated reads the currency from the screen key and
 * uses it to set the toolbar title. It then builds the month list helper with a yearly date
 * decoration, tints the menu icons and captures the filter menu item. The intent methods turn
 * clicks into throttled streams for the presenter. render hands each new view state, together with
 * the previous one, to a ViewStateDiffDispatcher built with this controller. The lateinit list
 * helper and filter item are set only in onViewCreated, so the stream and show methods rely on it
 * having run first.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import androidx.core.graphics.drawable.DrawableCompat
import com.jakewharton.rxbinding3.view.clicks
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.math.RoundingMode
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.formatDecimalMoney
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.domain.entities.finance.FinanceSummary
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.balance.details.bymonth.adapter.FinanceMonthSummaryAdapterEvent
import ru.ralvodex.switips.ui.balance.balance.details.bymonth.adapter.FinanceMonthSummaryListHelper
import ru.ralvodex.switips.ui.balance.balance.details.bymonth.adapter.FinanceMonthSummaryPagingAdapter
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.views.LoadingButton
import toothpick.config.Module

/**
 * Serves both as the screen's View, which supplies the intent streams, and as its ViewRenderer,
 * which provides the show methods that draw state.
 */
class ByMonthBalanceController :
    ScopedMviController<ByMonthBalanceScreen.ViewState, ByMonthBalanceScreen.View, ByMonthBalancePresenter>(),
    ByMonthBalanceScreen.View, ByMonthBalanceScreen.ViewRenderer
{
    // Created at construction time with this controller as its renderer, and render feeds it every
    // state.
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    // Assigned only when the inflated toolbar menu contains details_balance_filter.
    // openFilterClicks and showFilter throw if they run before that happens.
    private lateinit var filterMenuItem: MenuItem
    private lateinit var financeMonthSummaryListHelper: FinanceMonthSummaryListHelper

    override fun onViewCreated(rootView: View) {
        val currency = key<ByMonthBalanceScreenKey>().currency
        // The when is exhaustive over Currency, and UNKNOWN maps to the empty string resource. If
        // resources is null, the title falls back to "".
        val title = when (currency) {
            Currency.RUB -> R.string.details_balance_rub_account
            Currency.USD -> R.string.details_balance_usd_account
            Currency.EUR -> R.string.details_balance_eur_account
            Currency.KZT -> R.string.details_balance_kzt_account
            Currency.UAH -> R.string.details_balance_uah_account
            Currency.BYN -> R.string.details_balance_byn_account
            Currency.UNKNOWN -> R.string.empty
        }.let { resources?.getString(it) } ?: ""

        rootView.findViewById<Toolbar>(R.id.by_month_balance_toolbar)!!.title = title

        // The button label is set only while resources are available. Otherwise the button keeps
        // whatever label the layout gives it.
        val cashOutText = resources?.getString(R.string.cash_out)
        cashOutText?.let {
            rootView.findViewById<LoadingButton>(R.id.by_month_balance_cash_out_button)!!.setText(it)
        }
        // Both dependencies come from the screen's Toothpick scope. The theme flag and the reader
        // are passed to the list helper.
        val resourceReader = screenScope.getInstance(ResourceReader::class.java)
        val useLightTheme = screenScope.getInstance(AppPreferencesModel::class.java).isUseLightThemeEnabled()

        // The decoration formats dates with the "yyyy" pattern and uses the colorListHeader2
        // attribute as its background. activity!! requires the controller to be attached to an
        // activity at this point.
        financeMonthSummaryListHelper = FinanceMonthSummaryListHelper
            .create(rootView.findViewById(R.id.by_month_balance_list), useLightTheme, resourceReader)
            .also { it.recyclerView.addItemDecoration(ItemDateDecoration(
                context = activity!!,
                dateFormatter = DateTimeFormatter.ofPattern("yyyy"),
                backgroundColor = R.attr.colorListHeader2
            )) }

        // RETAIN_DETACH keeps the view when the controller is detached, so the lateinit fields
        // keep pointing at views that still exist.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        rootView.findViewById<Toolbar>(R.id.by_month_balance_toolbar)!!.apply {
            inflateMenu(R.menu.details_balance_menu)

            menu.forEach { item ->
                // Tint each menu icon with the theme's primary text color
                val color = rootView.context.getColorFromAttribute(android.R.attr.textColorPrimary)
                // Wrapping through DrawableCompat lets the tint apply on every supported API
                // level. The wrapped icon is then set back on the item.
                val icon = DrawableCompat.wrap(item.icon)
                DrawableCompat.setTint(icon, color)
                item.icon = icon

                // Of all the inflated items, only the filter item is kept for later use.
                when (item.itemId) {
                    R.id.details_balance_filter -> {
                        filterMenuItem = item
                    }
                }
            }
        }
    }

    // The config supplies the layout, the presenter class and no extra bindings or modules.
    override fun createScopedConfig() = object : ScopedMviController.Config {
        override val layoutRes: Int = R.layout.by_month_balance_controller
        override val presenterClass: Class<ByMonthBalancePresenter> = ByMonthBalancePresenter::class.java
        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        override val modules: List<Module> = emptyList()
    }

    // Emits once each time setClearAdapterData restarts the adapter, which tells the presenter
    // that the list was reset.
    private val adapterDataCleared: PublishRelay<Unit> = PublishRelay.create()
    override fun clearDataClicks() = adapterDataCleared

    // The presenter gets the screen key's currency right after it is resolved, before any intents
    // are bound.
    override fun createPresenter() = screenScope.getInstance(ByMonthBalancePresenter::class.java)
        .also { it.currency = key<ByMonthBalanceScreenKey>().currency }

    // view!! requires an existing view. throttleFirst drops rapid repeated taps.
    override fun cashOutClicks(): Observable<Unit> {
        return view!!.findViewById<LoadingButton>(R.id.by_month_balance_cash_out_button)!!.clicks()
            .throttleFirst()
    }

    override fun openFilterClicks(): Observable<Unit> {
        // Click events of the filter menu item
        return filterMenuItem.clicks()
            .throttleFirst()
    }

    override fun backClicks(): Observable<Unit> {
        return view!!.findViewById<Toolbar>(R.id.by_month_balance_toolbar)
            .navigationClicks()
    }

    // Every event on the adapter's relay is cast to FinanceMonthSummaryClick, and the cast throws
    // for any other event type. Each click is mapped to the month item it carries.
    override fun choiceFinanceMonthSummaryIntent(): Observable<FinanceMonthSummary> {
        val adapter = financeMonthSummaryListHelper.recyclerView.adapter as FinanceMonthSummaryPagingAdapter
        return adapter.eventRelay
            .throttleFirst()
            .map { (it as FinanceMonthSummaryAdapterEvent.FinanceMonthSummaryClick).eventItem }
    }

    // Splits the balance across two TextViews, the integer part and the fraction. For 123.45,
    // truncating toward zero gives "123" in the first view. For -0.75 the truncation gives 0, so
    // the explicit minus check makes it "-0".
    override fun showSummary(summary: FinanceSummary?) {
        val currency = summary?.currency
        val intMoney = summary?.balance?.setScale(0, RoundingMode.DOWN)
        with(
            view!!.findViewById<TextView>(R.id.by_month_balance_sum)
        ) { text = if (summary?.balance?.signum() == -1 && intMoney?.signum() == 0) "-$intMoney" else intMoney.toString() }

        // Устанавливает дробную часть числа
        val formatter = summary?.balance?.let {
            val originDecimal = it.setScale(0, RoundingMode.DOWN)
            val subtractFormat = it.subtract(originDecimal).abs()
            currency?.rawValue?.let { mCurrencyString ->
                subtractFormat.formatDecimalMoney(mCurrencyString)
            }?.substring(1)
        }
        with(
            view!!.findViewById<TextView>(R.id.by_month_balance_sum_2)
        ) { text = formatter }

        // The text is null when either the calculation or the currency is missing, because
        // return@let exits the let with null.
        val cashAccrued = summary?.calculation?.let { money ->
            money.formatDecimalMoney(currency?.rawValue ?: return@let null)
        }
        with(
            view!!.findViewById<TextView>(R.id.by_month_balance_cash_accrued)
        ) { text = cashAccrued }

        val cashPaid = summary?.payment?.let { money ->
            money.formatDecimalMoney(currency?.rawValue ?: return@let null)
        }
        with(
            view!!.findViewById<TextView>(R.id.by_month_balance_cash_paid_out)
        ) { text = cashPaid }

        // With a null summary, the steps above have written "null" or null into the views, and
        // this block overwrites all four with the empty string resource.
        summary ?: run {
            with(
                view!!.findViewById<TextView>(R.id.by_month_balance_sum)
            ) { text = resources?.getText(R.string.empty) }
            with(
                view!!.findViewById<TextView>(R.id.by_month_balance_sum_2)
            ) { text = resources?.getText(R.string.empty) }
            with(
                view!!.findViewById<TextView>(R.id.by_month_balance_cash_accrued)
            ) { text = resources?.getText(R.string.empty) }
            with(
                view!!.findViewById<TextView>(R.id.by_month_balance_cash_paid_out)
            ) { text = resources?.getText(R.string.empty) }
        }
    }

    // The incoming list is reversed before it is shown. A null list leaves the adapter as it is,
    // but visibility is still recomputed: the list is visible only when the adapter holds loaded
    // data.
    override fun showMonthSummaries(monthSummaries: List<FinanceMonthSummary>?) {
        monthSummaries?.let {
            val reversedList = it.reversed()
            financeMonthSummaryListHelper.showPage(reversedList)
        }
        with(view!!.findViewById<RecyclerView>(R.id.by_month_balance_list)) {
            visibility = if (
                !(financeMonthSummaryListHelper.recyclerView.adapter as FinanceMonthSummaryPagingAdapter).hasNoLoadedData()
            ) View.VISIBLE
            else View.GONE
        }
    }

    // The adapter is restarted before the relay fires, so subscribers react to an already emptied
    // list.
    override fun setClearAdapterData(clear: Boolean?) {
        (financeMonthSummaryListHelper.recyclerView.adapter as FinanceMonthSummaryPagingAdapter)
            .restart()
        adapterDataCleared.accept(Unit)
    }

    // Shows the unchecked icon when the filter is null or has no type, start date or end date. Any
    // single set field, for example only dateFrom, switches the icon to checked.
    override fun showFilter(filter: FinanceFilter?) {
        if (filter?.type == null &&
            filter?.dateFrom == null &&
            filter?.dateTo == null
        ) {
            filterMenuItem.setIcon(R.drawable.ic_filter_unchecked)
        } else {
            filterMenuItem.setIcon(R.drawable.ic_filter_checked)
        }
    }

    // An error shows a short message plus the adapter's error footer, and it takes priority
    // because it is checked first. Loading makes the list visible with placeholders. Any other
    // state changes nothing here.
    override fun showFinancesMonthSummaryState(state: LceStateGeneric<Unit, String>?) {
        state?.let {
            when {
                state.isError() -> {
                    this.showShortError(state.error!!)
                    val adapter =
                        financeMonthSummaryListHelper.recyclerView.adapter as FinanceMonthSummaryPagingAdapter
                    adapter.showErrorFooter()
                }
                state.isLoading -> {
                    view!!.findViewById<RecyclerView>(R.id.by_month_balance_list)!!.visibility =
                        View.VISIBLE
                    val adapter =
                        financeMonthSummaryListHelper.recyclerView.adapter as FinanceMonthSummaryPagingAdapter
                    adapter.showLoadingPlaceholders()
                }
            }
        }
    }
    override fun showFinancesSummaryState(state: LceStateGeneric<Unit, String>?) {}

    // The previous state from getViewState() is passed alongside the new one so the dispatcher can
    // compare the two.
    override fun render(viewState: ByMonthBalanceScreen.ViewState) {
        viewStateDispatcher.dispatch(
            viewState = viewState,
            previousViewState = getViewState()
        )
    }
}
