/*
 * Binds Order items into balance_order_list_item rows through ItemListAdapter, which holds items
 * and calls createViewHolder and bindItem. Each ViewHolder owns one OrderClickListener with a
 * mutable order reference. bind swaps that reference, so a recycled row reports the order it
 * currently shows, and clicks flow into the shared clicks relay. The adapter also serves as
 * ItemDateDecoration's DateProvider, giving each row's order date by position.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters

import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.base.ui.core.util.getMoneyString
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.formatters.getCashProcessingDateString
import ru.ralvodex.switips.ui.core.mappers.orderStatusColor
import ru.ralvodex.switips.ui.core.mappers.orderStatusSumColor
import ru.ralvodex.switips.ui.core.mappers.orderStatusText

class BalanceOrdersAdapter : ItemListAdapter<Order, RecyclerView.ViewHolder>(R.layout.balance_order_list_item), ItemDateDecoration.DateProvider {

  /**
   * One relay shared by all holders; subscribers receive the Order of the tapped row.
   */
  val clicks: PublishRelay<Order> = PublishRelay.create<Order>()


  override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
    return ViewHolder(clicks, itemView)
  }

  override fun bindItem(holder: RecyclerView.ViewHolder, item: Order) {
    (holder as ViewHolder).bind(item)
  }

  /**
   * Returns null instead of throwing for a position outside items.
   */
  override fun getDate(position: Int) = items.getOrNull(position)?.orderDate


  /**
   * One instance exists per holder, so a rebind only updates order rather than creating a new
   * listener.
   */
  private class OrderClickListener(private val clicks: PublishRelay<Order>) : View.OnClickListener {

    var order: Order? = null

    /**
     * Ignores taps until an order has been bound.
     */
    override fun onClick(v: View?) {
      order?.let { clicks.accept(it) }
    }
  }

  private class ViewHolder(clicks: PublishRelay<Order>, itemView: View)
    : RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View
      get() = itemView

    private val clickListener = OrderClickListener(clicks)

    fun bind(item: Order) {
      val resources = itemView.resources
      val context = itemView.context
      val formattedAmount = item.amount.formatMoneyLong(item.currency)
      val cashbackAmount = item.cashbackAmount.formatMoneyLong(item.currency)
      // Zero formatted in the order's currency. The cashback line is hidden when cashbackAmount's
      // formatted text equals this value.
      val zeroAmount = "0".formatMoneyLong(item.currency)

      itemView.findViewById<TextView>(R.id.balance_order_item_shop_name)!!.text = item.shopName
      itemView.findViewById<TextView>(R.id.balance_order_item_amount)!!.text = formattedAmount
      itemView.findViewById<TextView>(R.id.balance_order_item_cashback_amount)!!.text = getMoneyString(resources, R.string.balance_cashback_amount, item.cashbackAmount, item.currency)

      // LocalDateTime.MIN is treated as no process end date. The date text is built only when a
      // real date is present.
      if (item.processEndDate != LocalDateTime.MIN) {
        itemView.findViewById<TextView>(R.id.balance_order_item_cashback_date)!!.visibility = View.GONE
        itemView.findViewById<TextView>(R.id.balance_order_item_cashback_date)!!.text = resources.getCashProcessingDateString(R.string.balance_cashback_process_date, item.processEndDate)
      } else {
        itemView.findViewById<TextView>(R.id.balance_order_item_cashback_date)!!.visibility = View.GONE
      }


      // Graphic
      itemView.findViewById<TextView>(R.id.balance_order_item_cashback_amount)!!.visibility = if (cashbackAmount != zeroAmount) View.VISIBLE else View.GONE
      itemView.findViewById<TextView>(R.id.balance_order_item_cashback_date)!!.visibility = View.GONE
      // Colors
      itemView.findViewById<TextView>(R.id.balance_order_item_status)!!.text = orderStatusText(item.status, resources)
      itemView.findViewById<TextView>(R.id.balance_order_item_status)!!.setTextColor(orderStatusColor(item.status, context))
      itemView.findViewById<TextView>(R.id.balance_order_item_cashback_amount)!!.setTextColor(orderStatusSumColor(item.status, context))
      itemView.findViewById<TextView>(R.id.balance_order_item_amount)!!.setTextColor(context.getColorFromAttribute(android.R.attr.textColorSecondary))
      // The under-consideration image is visible only for Pending orders.
      if (item.status == Order.Status.Pending) {
        itemView.findViewById<ImageView>(R.id.balance_order_item_under_consideration)!!.visibility = View.VISIBLE
      } else {
        itemView.findViewById<ImageView>(R.id.balance_order_item_under_consideration)!!.visibility = View.GONE
      }
      // Click listener
      clickListener.order = item
      itemView.setOnClickListener(clickListener)
    }
  }
}
