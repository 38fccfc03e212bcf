/*
 * Shows one voucher's details and its order tracking history, and feeds toolbar back clicks to the
 * presenter. The base controller builds a scoped dependency graph from the config, then calls
 * onViewCreated and createPresenter. createPresenter hands the presenter the voucher from the
 * screen key. Each new view state goes through a diff dispatcher, which calls back into the render
 * methods here with the voucher, the tracking details or the load state.
 */
package ru.ralvodex.switips.ui.vouchers.voucher

import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.voucher_controller.*
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.base.ui.core.util.getMoneyString
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.balance.di.DomainBalanceModule
import ru.ralvodex.switips.domain.entities.order.OrderTracking
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.core.formatters.getCashProcessingDateString
import ru.ralvodex.switips.ui.core.mappers.orderStatusColor
import ru.ralvodex.switips.ui.core.mappers.orderStatusSumColor
import ru.ralvodex.switips.ui.core.mappers.orderStatusText
import ru.ralvodex.switips.ui.vouchers.R
import toothpick.config.Module

class VoucherController : ScopedMviController<VoucherScreen.ViewState, VoucherScreen.View,
        VoucherPresenter>(), VoucherScreen.View, VoucherScreen.ViewRenderer {

    /**
     * Built with this controller, so it can call back into the ViewRenderer methods below; it
     * compares each state with the previous one.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes: Int = R.layout.voucher_controller
        override val presenterClass: Class<VoucherPresenter> = VoucherPresenter::class.java
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        // DomainBalanceModule is installed in the screen scope, from which both the presenter and
        // the preferences model are resolved.
        override val modules: List<Module> get() = listOf(DomainBalanceModule())
        override val scopeName: String? get() = null
        val closeScopeOnDestroy: Boolean get() = true
    }

    override fun onViewCreated(rootView: View) {
        // The cast throws ClassCastException if the scope binds AppPreferencesModel to any other
        // implementation.
        val preferencesModel = screenScope
                .getInstance(AppPreferencesModel::class.java, null) as AppPreferencesModelImpl
        val isLightTheme = preferencesModel.isUseLightThemeEnabled()

        voucher_toolbar.setTitle(R.string.voucher_order_status_text)

        voucher_status_list.layoutManager = LinearLayoutManager(rootView.context)
        // The adapter is created once here with the theme flag; renderOrderTracking casts it back,
        // so tracking can only be rendered after this has run.
        voucher_status_list.adapter = VoucherStatusAdapter(isLightTheme)
    }

    /**
     * The voucher is assigned right after creation because the presenter's lateinit voucher is
     * read by initialState, createIntents and onFirstAttach.
     */
    override fun createPresenter(): VoucherPresenter =
            (screenScope.getInstance(VoucherPresenter::class.java, null) as VoucherPresenter)
                    .apply { voucher = key<VoucherScreenKey>().voucher }

    override fun backIntent(): Observable<Unit> {
        return voucher_toolbar.navigationClicks()
    }

    override fun render(viewState: VoucherScreen.ViewState) {
        // previousViewState comes from the base controller and lets the dispatcher compare states
        // instead of redrawing everything.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    override fun renderVoucher(voucher: Voucher) {
        val formattedAmount = formatMoneyLong(voucher.amount, voucher.currency)
        val formattedCashbackAmount = formatMoneyLong(voucher.cashbackAmount, voucher.currency)
        // A formatted zero in the voucher's currency is the reference used below to decide whether
        // cashback is shown.
        val formattedZero = formatMoneyLong("0", voucher.currency)

        voucher_shop_name.text = voucher.shopName
        voucher_amount.text = formattedAmount
        // The resources lookup is nullable, so when no resources are available the text is set to
        // null rather than throwing.
        voucher_cashback_amount.text = resources?.let {
            getMoneyString(it,
                    R.string.balance_cashback_amount,
                    voucher.cashbackAmount,
                    voucher.currency)
        }

        // The date text is only formatted when processEndDate is not LocalDateTime.MIN.
        if (voucher.processEndDate != LocalDateTime.MIN) {
            voucher_cashback_date.visibility = View.GONE
            voucher_cashback_date.text = resources?.let {
                it.getCashProcessingDateString(
                        R.string.balance_cashback_process_date,
                        voucher.processEndDate)
            }
        } else {
            voucher_cashback_date.visibility = View.GONE
        }

        // Compares formatted strings, not numbers; for example, a cashbackAmount of "0" formats
        // the same as formattedZero, so the amount view is hidden.
        voucher_cashback_amount.visibility = if (formattedCashbackAmount != formattedZero) View.VISIBLE else View.GONE
        voucher_cashback_date.visibility = View.GONE

        // The status text and both status-based colours depend on voucher.status; the colour calls
        // need an activity and are skipped without one.
        voucher_status.text = resources?.let { orderStatusText(voucher.status, it) }
        activity?.let { voucher_status.setTextColor(orderStatusColor(voucher.status, it)) }
        activity?.let { voucher_cashback_amount.setTextColor(orderStatusSumColor(voucher.status, it)) }
        activity?.let { voucher_amount.setTextColor(it.getColorFromAttribute(android.R.attr.textColorSecondary)) }
    }

    /**
     * A null tracking object or null details leave the list as it was rather than clearing it.
     */
    override fun renderOrderTracking(orderTracking: OrderTracking?) {
        orderTracking?.details?.let {
            val adapter = voucher_status_list.adapter as VoucherStatusAdapter
            adapter.setItems(it)
        }
    }

    override fun renderLoadState(state: LceStateGeneric<Unit, String>?) {
        // todo implement me
    }

}
