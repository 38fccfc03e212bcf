/*
 * Shows one order's amounts, cashback and status, plus a list of tracking details, on a Conductor
 * screen tied to OrderPresenter through ScopedMviController. The presenter is fetched from the
 * screen's Toothpick scope and given the order taken from OrderScreenKey. Each new view state
 * goes, together with the previous one, to a ViewStateDiffDispatcher built with this controller as
 * its renderer. onViewCreated must install the status list adapter before renderTracking runs,
 * because renderTracking casts the existing adapter rather than creating one.
 */
package ru.ralvodex.switips.ui.vouchers.order

import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.order_controller.*
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.base.ui.core.util.getMoneyString
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.balance.di.DomainBalanceModule
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.order.OrderTracking
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.core.formatters.getCashProcessingDateString
import ru.ralvodex.switips.ui.core.mappers.orderStatusColor
import ru.ralvodex.switips.ui.core.mappers.orderStatusSumColor
import ru.ralvodex.switips.ui.core.mappers.orderStatusText
import ru.ralvodex.switips.ui.vouchers.R
import toothpick.config.Module

class OrderController :
        ScopedMviController<OrderScreen.ViewState, OrderScreen.View, OrderPresenter>(),
        OrderScreen.View,
        OrderScreen.ViewRenderer {

    /**
     * Screen configuration read by ScopedMviController: the layout, retained view state, no named
     * scope, DomainBalanceModule as the only extra module, and no additional bindings.
     */
    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes = R.layout.order_controller

        override val shouldRetainViewState = true

        override val scopeName: String? = null

        // This is a getter, so each read builds a new module list instead of returning a cached
        // one.
        override val modules: List<Module>
            get() = listOf(DomainBalanceModule())

        override val presenterClass = OrderPresenter::class.java

        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
    }

    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * The order from OrderScreenKey is set inside also, so the presenter is never returned without
     * it.
     */
    override fun createPresenter(): OrderPresenter {
        return screenScope.getInstance(OrderPresenter::class.java).also {
            it.order = key<OrderScreenKey>().order
        }
    }

    override fun render(viewState: OrderScreen.ViewState) {
        // Passes previousViewState along with the new state, so the dispatcher sees both.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    override fun renderLoadState(loadState: LceStateGeneric<Unit, String>?) {}

    override fun renderOrder(order: Order) {
        val orderAmount = order.amount.formatMoneyLong(order.currency)
        val cashbackAmount = order.cashbackAmount.formatMoneyLong(order.currency)
        // The formatted zero lets the cashback check below compare strings. Any cashback that
        // formats to the same text as "0" counts as no cashback.
        val zeroAmount = "0".formatMoneyLong(order.currency)

        order_shop_name.text = order.shopName
        order_amount.text = orderAmount
        order_cashback_amount.text = resources?.getMoneyString(
                R.string.balance_cashback_amount,
                order.cashbackAmount,
                order.currency
        )


        // LocalDateTime.MIN stands for a missing process end date. Only a real date is formatted
        // into the date label.
        if (order.processEndDate != LocalDateTime.MIN) {
            order_cashback_date.visibility = View.GONE
            order_cashback_date.text = resources?.getCashProcessingDateString(
                    R.string.balance_cashback_process_date,
                    order.processEndDate
            )
        } else {
            order_cashback_date.visibility = View.GONE
        }

        // A cashback whose formatted text equals the formatted zero hides the amount row. Any
        // other formatted value shows it.
        order_cashback_amount.visibility = if (cashbackAmount != zeroAmount) View.VISIBLE else View.GONE
        order_cashback_date.visibility = View.GONE
        // resources is null while the controller has no activity, and then the status text is set
        // to null.
        order_status.text = resources?.let { order.status.orderStatusText(it) }
        // The colors need the activity as a context, so they are applied only while an activity is
        // available.
        activity?.let {
            order_status.setTextColor(order.status.orderStatusColor(it))
            order_cashback_amount.setTextColor(order.status.orderStatusSumColor(it))
        }
        activity?.let {
            order_amount.setTextColor(
                    it.getColorFromAttribute(android.R.attr.textColorSecondary)
            )
        }
    }


    /**
     * Each tap on the toolbar's navigation icon emits one back intent.
     */
    override fun backIntent(): Observable<Unit> = order_toolbar.navigationClicks()

    override fun renderTracking(tracking: OrderTracking?) {
        // A null tracking, or null details, leaves the list showing its previous items.
        tracking?.details?.let {
            // Relies on onViewCreated having already installed an OrderStatusAdapter.
            val adapter = order_status_list.adapter as OrderStatusAdapter
            adapter.setItems(it)
        }
    }

    override fun onViewCreated(view: View) {
        // Casts to the implementation to read the light-theme flag, which is then passed to the
        // adapter.
        val themeManager = screenScope.getInstance(AppPreferencesModel::class.java) as AppPreferencesModelImpl
        val isLight = themeManager.isUseLightThemeEnabled()
        order_toolbar.setTitle(R.string.voucher_order_status_text)
        order_status_list.layoutManager = LinearLayoutManager(view.context)
        // The adapter is created once per view here. renderTracking later only feeds it items
        // through setItems.
        order_status_list.adapter = OrderStatusAdapter(isLight)
    }
}
