/*
 * Binds balance orders into list rows and reports which row was tapped and which date each row
 * belongs to. Every ViewHolder gets the adapter's clicks relay and keeps one OrderClickListener of
 * its own. onBind stores the bound order in that listener, so a tap emits whatever order the row
 * last showed. Views are looked up through a per-holder SparseArray cache, and getDateAt feeds
 * ItemDateDecoration with each item's order date.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.order

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.formatters.formatAmount
import ru.ralvodex.switips.ui.core.formatters.formatCurrencyAmount
import ru.ralvodex.switips.ui.core.formatters.formatMoneyLongString
import ru.ralvodex.switips.ui.core.util.getOrderStatusColor
import ru.ralvodex.switips.ui.core.util.getOrderStatusColorSum
import ru.ralvodex.switips.ui.core.util.orderStatusToString

class BalanceOrdersAdapter(
    private val languageCode: String,
    private val translateModel: TranslateModel
) :
    ItemListAdapter<Order, BalanceOrdersAdapter.ViewHolder>(R.layout.balance_order_list_item),
    ItemDateDecoration.DateProvider {

    /**
     * One relay shared by every holder this adapter creates; subscribers see each tapped Order.
     */
    val clicks = PublishRelay.create<Order>()


    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(clicks, itemView, languageCode, translateModel)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Order) {
        holder.onBind(item)
    }

    class ViewHolder(
        clicks: PublishRelay<Order>,
        itemView: View,
        private val languageCode: String,
        private val translateModel: TranslateModel
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Created once per holder and reused across binds; only its order field changes.
         */
        private val clickListener = OrderClickListener(clicks)

        fun getItemView(): View = itemView

        private var views: SparseArray<View?>? = null

        // Looks a view up once and reuses it on later binds
        fun findCachedViewById(id: Int): View? {
            // The cache is created lazily on the first lookup.
            val cache = views ?: SparseArray<View?>().also { views = it }
            var view = cache.get(id)
            // A null hit triggers a fresh findViewById, so an id missing from the layout is
            // searched again on every call instead of being cached as absent.
            if (view == null) {
                view = getItemView().findViewById<View>(id)
                cache.put(id, view)
            }
            return view
        }

        fun onBind(order: Order) {
            // Holds the row's itemView, not a Context; the click listener below goes on the whole
            // row.
            val context = itemView
            val resources = context.resources
            val orderAmountString =
                formatAmount(order.amount, order.currency, languageCode = languageCode)
            val cashbackAmountString =
                formatAmount(order.cashback, order.currency, languageCode = languageCode)
            // Formatted zero in the order's currency, used only to decide below whether the
            // cashback line is shown.
            val cashbackAmountTrialString =
                formatCurrencyAmount("0", order.currency, languageCode, true)
            (findCachedViewById(R.id.balance_order_item_shop_name) as TextView).also {
                it.text = order.shopName
            }
            // Both branches set visibility because rows are recycled: an empty shop name hides the
            // line, and otherwise it must be made visible again.
            if (order.shopName.isEmpty()) {
                (findCachedViewById(R.id.balance_order_item_shop_name) as TextView).also {
                    it.visibility = View.GONE
                }
            } else {
                (findCachedViewById(R.id.balance_order_item_shop_name) as TextView).also {
                    it.visibility = View.VISIBLE
                }
            }
            (findCachedViewById(R.id.balance_order_item_amount) as TextView).also {
                it.text = orderAmountString
            }
            // A non-empty translation wins; an empty one falls back to the bundled string
            // resource.
            val cashbackStreamString =
                if (translateModel.plus_amount().isNotEmpty()) translateModel.plus_amount() else resources.getString(
                    R.string.balance_cashback_amount
                )
            (findCachedViewById(R.id.balance_order_item_cashback_amount) as TextView).also {
                it.text = formatMoneyLongString(
                    resources,
                    cashbackStreamString,
                    order.cashback,
                    order.currency,
                    languageCode,
                    true
                )
            }

            (findCachedViewById(R.id.balance_order_item_cashback_amount) as TextView).also {
                // The cashback line is hidden only when its formatted amount equals the formatted
                // zero string; any other text keeps it visible.
                if (cashbackAmountTrialString != cashbackAmountString) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
            (findCachedViewById(R.id.balance_order_item_status) as TextView).also {
                it.text = orderStatusToString(order.status, resources, translateModel)
            }
            (findCachedViewById(R.id.balance_order_item_status) as TextView)
                .setTextColor(order.status.getOrderStatusColor(itemView.context))
            (findCachedViewById(R.id.balance_order_item_cashback_amount) as TextView)
                .setTextColor(order.status.getOrderStatusColorSum(itemView.context))
            (findCachedViewById(R.id.balance_order_item_amount) as TextView).setTextColor(
                itemView.context.getColorFromAttribute(
                    android.R.attr.textColorSecondary
                )
            )
            // Only Pending orders show the under-consideration icon; the else branch resets
            // recycled rows.
            if (order.status == Order.Status.Pending) {
                (findCachedViewById(R.id.balance_order_item_under_consideration) as ImageView)
                    .visibility = View.VISIBLE
            } else {
                (findCachedViewById(R.id.balance_order_item_under_consideration) as ImageView).visibility =
                    View.GONE
            }
            // The order is updated before the listener is attached, so a tap always reports this
            // bind's order and not a previous one.
            clickListener.order = order
            context.setOnClickListener(clickListener)
        }
    }

    private class OrderClickListener(val clicks: PublishRelay<Order>) : View.OnClickListener {
        /**
         * Null until the first bind, and in that case a tap emits nothing.
         */
        var order: Order? = null
        override fun onClick(v: View?) {
            order?.let {
                clicks.accept(it)
            }
        }
    }

    /**
     * getOrNull returns null for a position outside items, so the decoration gets no date rather
     * than an exception.
     */
    override fun getDateAt(position: Int): LocalDateTime? {
        return items.getOrNull(position)
            ?.orderDate
    }
}
