/*
 * Fills one order row of the balance list from an OrderUI item and passes row taps to a callback.
 * bind reads the wrapped Order and formats its amount and cashback with the holder's language
 * code. It takes label text from TranslateModel, falling back to string resources, and colors the
 * status and cashback by order status. Every visibility is set on each bind, so nothing from an
 * earlier bind carries over.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.order

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.formatters.formatCurrencyAmount
import ru.ralvodex.switips.ui.core.formatters.formatMoneyAmount
import ru.ralvodex.switips.ui.core.formatters.formatMoneyLongString
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.core.util.getOrderStatusColor
import ru.ralvodex.switips.ui.core.util.getOrderStatusColorSum
import ru.ralvodex.switips.ui.core.util.orderStatusToString

/**
 * languageCode drives every money formatting call, translateModel supplies overriding labels, and
 * orderListener receives the bound order when the row is tapped.
 */
internal class ListOrderDataHolder(
    view: View,
    private val resourceReader: ResourceReader,
    private val languageCode: String,
    private val translateModel: TranslateModel,
    private val orderListener: (Order) -> Unit
) : OrderHolder(view) {

    override fun bind(item: BindingViewHolder.Item<OrderUI>) {
        val res = itemView.resources
        item.value.order.apply {
            val currencyAmount = formatMoneyAmount(amount, currency, languageCode)
            val currencyCashbackAmount = formatMoneyAmount(cashbackAmount, currency, languageCode)
            // The formatted cashback is compared with this text below; the comparison is on
            // strings, so it relies on both formatters producing the same text for zero.
            val zeroOrderAmount = "0".formatCurrencyAmount(currency, languageCode, true)
            itemView.findViewById<TextView>(R.id.balance_order_item_shop_name)!!.text = shopName
            // An empty shop name collapses the view rather than showing empty text.
            itemView.findViewById<TextView>(R.id.balance_order_item_shop_name)!!.visibility =
                if (shopName.isEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.balance_order_item_amount)!!.text = currencyAmount
            // A non-empty translated label wins; an empty one falls back to the bundled
            // balance_cashback_amount string.
            val plusAmountString = if (translateModel.plus_amount().isNotEmpty()){
                translateModel.plus_amount()
            } else {
                res.getString(R.string.balance_cashback_amount)
            }
            itemView.findViewById<TextView>(R.id.balance_order_item_cashback_amount)!!.text =
                formatMoneyLongString(res, plusAmountString, cashbackAmount, currency, languageCode, true)

            // Cashback is hidden when it formats the same as a zero amount
            itemView.findViewById<TextView>(R.id.balance_order_item_cashback_amount)!!.visibility =
                if (currencyCashbackAmount != zeroOrderAmount) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.balance_order_item_status)!!.text =
                status.orderStatusToString(res, translateModel)

            // Status picks two colors, one for the status label and one for the cashback sum,
            // while the order amount keeps the theme's secondary text color.
            val colorSumStatus = status.getOrderStatusColorSum(itemView.context)
            itemView.findViewById<TextView>(R.id.balance_order_item_status)!!.setTextColor(status.getOrderStatusColor(itemView.context))
            itemView.findViewById<TextView>(R.id.balance_order_item_cashback_amount)!!.setTextColor(colorSumStatus)
            itemView.findViewById<TextView>(R.id.balance_order_item_amount)!!.setTextColor(itemView.context.getColorFromAttribute(android.R.attr.textColorSecondary))

            if (status == Order.Status.Pending) {
                itemView.findViewById<ImageView>(R.id.balance_order_item_under_consideration)!!.visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.balance_order_item_under_consideration)!!.visibility = View.GONE
            }
        }
        // The lambda captures this bind's item, so a later bind replaces it with the newer order.
        itemView.setOnClickListener { orderListener.invoke(item.value.order) }
    }
}
