/*
 * Shows one currency account's finance history: a toolbar titled by currency, a month summary of
 * calculation and payment sums, and a paged list of finance entries with an empty-result view. As
 * an MVI view it exposes intents as observables to DetailsBalancePresenter: toolbar navigation
 * clicks, filter clicks, next-page requests, and a relay fired after a clear request. render
 * passes each new state, with the previous one, to a ViewStateDiffDispatcher built on this
 * controller. onViewCreated must run before any rendering or filter subscription, because it sets
 * the lateinit list helper and filter menu item those paths use.
 */
package ru.ralvodex.switips.ui.balance.balance.details

import androidx.core.graphics.drawable.DrawableCompat
import com.jakewharton.rxbinding3.view.clicks
import androidx.core.content.res.ResourcesCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.core.view.forEach

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.details_balance_controller.*

import org.threeten.bp.Month

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.formatDecimalMoney
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.finance.Finance
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.balance.details.adapter.FinanceListHelper
import ru.ralvodex.switips.ui.balance.balance.details.adapter.FinancePagingAdapter
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

import toothpick.config.Module

/**
 * Implements both View and ViewRenderer, so one instance supplies the presenter's intents and the
 * per-field render methods.
 */
class DetailsBalanceController :
    ScopedMviController<DetailsBalanceScreen.ViewState,
        DetailsBalanceScreen.View, DetailsBalancePresenter>(), DetailsBalanceScreen.View,
    DetailsBalanceScreen.ViewRenderer {

    /**
     * While true, the next renderClearAdapterData call is swallowed and the flag is reset.
     */
    private var skipNextUpdate: Boolean = false
    /**
     * Fed by renderClearAdapterData and handed to the presenter through filterResults.
     */
    private val adapterDataCleared = PublishRelay.create<Unit>()
    private lateinit var financeListHelper: FinanceListHelper
    private lateinit var filterMenuItem: MenuItem
    /**
     * Built with this controller as its renderer.
     */
    private val dispatcher = ViewStateDiffDispatcher(this)

    override fun renderFilter(filter: FinanceFilter?) {
        // The filter counts as active when any of type, dateFrom or dateTo is set; a null filter
        // makes every safe call yield null, so it gets the unchecked icon.
        if (filter?.type != null || filter?.dateFrom != null || filter?.dateTo != null) {
            filterMenuItem.setIcon(R.drawable.ic_filter_checked)
        } else {
            filterMenuItem.setIcon(R.drawable.ic_filter_unchecked)
        }
    }

    override fun onViewCreated(rootView: View) {
        val screenKey = key<DetailsBalanceScreenKey>()
        // The title resource is picked by the key's currency, and the when covers every Currency
        // value; with no resources available the title falls back to an empty string.
        val title = when(screenKey.currency) {
            Currency.RUB -> R.string.details_balance_rub_account
            Currency.USD -> R.string.details_balance_usd_account
            Currency.EUR -> R.string.details_balance_eur_account
            Currency.KZT -> R.string.details_balance_kzt_account
            Currency.UAH -> R.string.details_balance_uah_account
            Currency.BYN -> R.string.details_balance_byn_account
            Currency.UNKNOWN -> R.string.empty
        }.let{ resources?.getString(it)?: "" }

        details_balance_toolbar.title = title

        // The resource reader and the light-theme flag both come from the screen's Toothpick scope
        // and go to FinanceListHelper.create together with the list view.
        val resourceReaderModel = this.screenScope.getInstance(ResourceReader::class.java)

        val isUseLightTheme = (this.screenScope.getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl).isUseLightThemeEnabled()

        val helper = details_balance_list.let {
                FinanceListHelper.create(it, lightTheme = isUseLightTheme,
                    resourceReader = resourceReaderModel)
        }

        // The date decoration takes the activity; the !! throws if the controller has no activity
        // at this point.
        val itemDecoration = ItemDateDecoration(activity!!)

        helper.recyclerView.addItemDecoration(itemDecoration)

        // Kept for the render methods and nextPageLoads, which reach the paging adapter through
        // the helper's recyclerView.
        this.financeListHelper = helper

        // Keeps the inflated view across detach instead of releasing it.
        this.retainViewMode = RetainViewMode.RETAIN_DETACH
        this.retainViewMode = RetainViewMode.RETAIN_DETACH

        details_balance_toolbar.inflateMenu(R.menu.details_balance_menu)

        // tint every menu icon with the theme's primary text color
        details_balance_toolbar.menu
            .forEach { menuItem ->
                val context = rootView.context
                val tintColor = context.getColorFromAttribute(android.R.attr.textColorPrimary)
                // The icon is wrapped before tinting, and the wrapped drawable replaces the
                // original on the item.
                val wrapped = DrawableCompat.wrap(menuItem.icon)
                DrawableCompat.setTint(wrapped, tintColor)
                menuItem.icon = wrapped
                // The filter item is captured here; renderFilter and openFilterClicks read it and
                // throw if the menu has no item with this id.
                if (menuItem.itemId == R.id.details_balance_filter) {
                    this.filterMenuItem = menuItem
                }
            }
    }

    /**
     * Declares the layout, the presenter class and view-state retention, with no extra modules, no
     * named scope and empty bindings.
     */
    override fun createScopedConfig(): Config {
        val layoutId = R.layout.details_balance_controller
        val presenterClass = DetailsBalancePresenter::class.java
        return object : Config {
            override val layoutRes: Int get() = layoutId
            override val presenterClass: Class<DetailsBalancePresenter> get() = presenterClass
            override val modules: List<Module> get() = listOf()
            override val scopeName: String? get() = null
            override val shouldRetainViewState: Boolean get() = true
            override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        }
    }

    /**
     * Emits once for each clear request that renderClearAdapterData handles.
     */
    override fun filterResults(): Observable<Unit> = adapterDataCleared

    override fun nextPageLoads(): Observable<PagingAdapter.Page> {
        // The cast expects the helper to have installed a FinancePagingAdapter; page requests come
        // straight from that adapter.
        return (this.financeListHelper.recyclerView.adapter as FinancePagingAdapter<*>).observeNextPageRequests()
    }

    override fun createPresenter(): DetailsBalancePresenter {
        // The presenter comes from the screen scope and is given the key's currency and month
        // summary before it is returned.
        val presenter = this.screenScope.getInstance(DetailsBalancePresenter::class.java) as DetailsBalancePresenter
        val screenKey = key<DetailsBalanceScreenKey>()
        presenter.currency = screenKey.currency
        presenter.financeMonthSummary = screenKey.item
        return presenter
    }

    override fun render(viewState: DetailsBalanceScreen.ViewState) {
        // previousViewState gives the dispatcher the last rendered state to compare against.
        this.dispatcher.dispatch(viewState, previousViewState)
    }

    override fun refreshes(): Observable<Unit> {
        // Toolbar navigation clicks are reported as refresh intents rather than as back
        // navigation.
        return details_balance_toolbar.navigationClicks()
    }

    override fun renderFinances(finances: List<Finance>?) {
        if (finances != null) {
            // Pages are appended, so each call adds to what earlier calls loaded; a null list
            // leaves everything unchanged.
            this.financeListHelper.appendPage(finances)
            // The list and the empty-result view always take opposite visibility, both keyed on
            // hasNoLoadedData after the page is appended.
            details_balance_list.visibility =
                if (this.financeListHelper.hasNoLoadedData().not()) VISIBLE else GONE

            details_balance_empty_result.visibility =
                if (this.financeListHelper.hasNoLoadedData().not()) GONE else VISIBLE
        }
    }

    override fun renderFinancesState(state: LceStateGeneric<Unit, String>?) {
        if (state != null) {
            if (state.isError) {
                // The error text is shown as a short message, and the !! expects every error state
                // to carry one.
                showShortError(state.error!!)
                // The empty view is hidden and the adapter shows an error footer, while pages
                // already loaded stay where they are.
                details_balance_empty_result.visibility = GONE
                (this.financeListHelper.recyclerView.adapter as FinancePagingAdapter<*>).showErrorFooter()
            } else if (state.isLoading) {
                // While loading, the list is forced visible so the adapter's placeholder rows show
                // instead of the empty view; a state that is neither error nor loading changes
                // nothing here.
                details_balance_list.visibility = VISIBLE
                details_balance_empty_result.visibility = GONE
                (this.financeListHelper.recyclerView.adapter as FinancePagingAdapter<*>).showLoadingPlaceholders()
            }
        }
    }

    override fun renderFinanceMonthSummary(financeMonthSummary: FinanceMonthSummary) {
        finance_month_summary_name.text =
            financeMonthSummary.date.toString()

        // Any calculation above zero, such as 150 or 0.5, gets a "+" before the formatted amount
        // and takes the positive colour below.
        val sumPositive = financeMonthSummary.calculation
            .formatDecimalMoney(financeMonthSummary.currency.rawValue)
            .let { if (financeMonthSummary.calculation.toDouble() > 0.0) "+$it" else it }

        finance_month_summary_sum2.text = sumPositive

        // A payment above zero gets a minus prefix, so a payment of 200 shows as a minus sign
        // followed by the formatted 200, while zero or a negative value is shown without a prefix.
        finance_month_summary_sum.text =
            financeMonthSummary.payment
                .formatDecimalMoney(financeMonthSummary.currency.rawValue)
                .let { if (financeMonthSummary.payment.toDouble() > 0.0) "-$it" else it }

        // resolve the sum colors from the controller's resources
        val sumPositiveColor =
            if (financeMonthSummary.calculation.toDouble()
                > 0.0
            ) resources?.let { ResourcesCompat.getColor(it, R.color.color_4DB03C, null) }
            else resources?.let { ResourcesCompat.getColor(it, R.color.color_464548, null) }
        // A payment above zero gets its own colour; otherwise it takes the neutral colour also
        // used for a calculation that is not above zero.
        val sumNegativeColor =
            if (financeMonthSummary.payment.toDouble()
                > 0.0
            ) resources?.let { ResourcesCompat.getColor(it, R.color.color_F677BA, null) }
            else resources?.let { ResourcesCompat.getColor(it, R.color.color_464548, null) }
        // Both colours are null when the controller has no resources, and then the texts keep
        // their current colours.
        if (sumPositiveColor != null) {
            finance_month_summary_sum2.setTextColor(sumPositiveColor)
        }
        if (sumNegativeColor != null) {
            finance_month_summary_sum.setTextColor(sumNegativeColor)
        }
        // The month name comes from a string array indexed from January at 0 to December at 11, so
        // March reads monthArray[2]; without resources monthRaw is null and the name text is set
        // to null.
        val monthRaw = resources?.let {
            val monthArray = it.getStringArray(ru.ralvodex.switips.ui.core.R.array.details_balance_months)
            when (financeMonthSummary.date.month) {
                Month.JANUARY -> monthArray[0]
                Month.FEBRUARY -> monthArray[1]
                Month.MARCH -> monthArray[2]
                Month.APRIL -> monthArray[3]
                Month.MAY -> monthArray[4]
                Month.JUNE -> monthArray[5]
                Month.JULY -> monthArray[6]
                Month.AUGUST -> monthArray[7]
                Month.SEPTEMBER -> monthArray[8]
                Month.OCTOBER -> monthArray[9]
                Month.NOVEMBER -> monthArray[10]
                Month.DECEMBER -> monthArray[11]
                else -> ""
            }
        }

        finance_month_summary_name.text = monthRaw
    }

    /**
     * Filter taps pass through the project's throttleFirst helper and depend on filterMenuItem
     * being set in onViewCreated.
     */
    override fun openFilterClicks(): Observable<Unit> {
        // clicks on the filter menu item
        return filterMenuItem.clicks().throttleFirst()
    }

    override fun renderClearAdapterData(cleared: Boolean?) {
        // A pending skip consumes exactly one call, whatever its value.
        if (skipNextUpdate) {
            skipNextUpdate = false
            return
        }

        // Only an explicit true triggers a clear; null and false do nothing.
        if (cleared == true) {
            // If the first item is already loading, the adapter is left as it is; otherwise paging
            // is restarted.
            if((financeListHelper.recyclerView.adapter as FinancePagingAdapter<*>).isFirstItemLoading()) {

            } else {
                (financeListHelper.recyclerView.adapter as FinancePagingAdapter<*>).restart()
            }
            // The relay fires in both branches, so filterResults emits once for every true value
            // that is not skipped.
            adapterDataCleared.accept(Unit)
        }
    }

    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
    }
}
