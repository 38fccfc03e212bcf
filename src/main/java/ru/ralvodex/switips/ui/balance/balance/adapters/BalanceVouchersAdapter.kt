/*
 * Shows vouchers in a RecyclerView, filling each row with shop name, amounts, status text and
 * colours, and publishes row taps on voucherClicks. createViewHolder hands the adapter's relay to
 * every ViewHolder, and each holder owns one VoucherClickListener. bindItem sends each voucher to
 * bindVoucher, which fills the row and points that listener at the bound voucher. getDate gives
 * ItemDateDecoration the order date for a position, so the decoration and the rows read the same
 * items list.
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
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.formatters.getCashProcessingDateString
import ru.ralvodex.switips.ui.core.mappers.orderStatusColor
import ru.ralvodex.switips.ui.core.mappers.orderStatusSumColor
import ru.ralvodex.switips.ui.core.mappers.orderStatusText

class BalanceVouchersAdapter : ItemListAdapter<Voucher, RecyclerView.ViewHolder>(R.layout.balance_voucher_list_item),
        ItemDateDecoration.DateProvider {

    /**
     * Emits the voucher of a tapped row. Because PublishRelay keeps no history, subscribers only
     * see taps made after they subscribe.
     */
    val voucherClicks: PublishRelay<Voucher> = PublishRelay.create()

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ViewHolder(voucherClicks, itemView)
    }

    /**
     * The cast expects every holder to come from createViewHolder;
     * anything else throws ClassCastException.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Voucher) {
        holder as ViewHolder
        holder.bindVoucher(item)
    }

    /**
     * getOrNull returns null for a position outside items instead of throwing, so the decoration
     * can ask about any index.
     */
    override fun getDate(position: Int): LocalDateTime? {
        return items.getOrNull(position)?.orderDate
    }

    class ViewHolder(
            clicks: PublishRelay<Voucher>,
            itemView: View
    ) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        /**
         * The listener is created once per holder and reused across binds. bindVoucher swaps its
         * voucher, so a recycled row reports the item it shows now.
         */
        private val clickListener = VoucherClickListener(clicks)

        override val containerView: View?
            get() = itemView

        fun bindVoucher(item: Voucher) {
            val res = itemView.resources

            val amount = formatMoneyLong(item.amount, item.currency)
            val cashbackAmount = formatMoneyLong(item.cashbackAmount, item.currency)
            // Zero is formatted with the row's currency to serve as the reference for hiding the
            // cashback amount below. The check compares formatted text, not numbers.
            val zeroAmount = formatMoneyLong("0", item.currency)

            itemView.findViewById<TextView>(R.id.balance_voucher_item_shop_name)!!.text = item.shopName
            itemView.findViewById<TextView>(R.id.balance_voucher_item_amount)!!.text = amount
            // The displayed cashback text is built by getMoneyString from the raw cashbackAmount,
            // while its visibility is decided from the separate formatMoneyLong result.
            itemView.findViewById<TextView>(R.id.balance_voucher_item_cashback_amount)!!.text = res.getMoneyString(
                    R.string.balance_cashback_amount,
                    item.cashbackAmount,
                    item.currency
            )
            if (item.processEndDate != LocalDateTime.MIN) {
                itemView.findViewById<TextView>(R.id.balance_voucher_item_cashback_date)!!.visibility = View.GONE
                itemView.findViewById<TextView>(R.id.balance_voucher_item_cashback_date)!!.text = res.getCashProcessingDateString(
                        R.string.balance_cashback_process_date,
                        item.processEndDate
                )
            } else {
                itemView.findViewById<TextView>(R.id.balance_voucher_item_cashback_date)!!.visibility = View.GONE
            }
            // Example: for a voucher whose cashbackAmount is "0", both strings come from
            // formatMoneyLong("0", currency) and match, so the line is hidden. Any cashback that
            // formats differently from zero keeps it visible.
            itemView.findViewById<TextView>(R.id.balance_voucher_item_cashback_amount)!!.visibility = if (cashbackAmount != zeroAmount) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.balance_voucher_item_status)!!.text = orderStatusText(item.status, res)
            itemView.findViewById<TextView>(R.id.balance_voucher_item_status)!!.setTextColor(orderStatusColor(item.status, itemView.context))
            itemView.findViewById<TextView>(R.id.balance_voucher_item_cashback_amount)!!.setTextColor(orderStatusSumColor(item.status, itemView.context))
            itemView.findViewById<TextView>(R.id.balance_voucher_item_amount)!!.setTextColor(itemView.context.getColorFromAttribute(android.R.attr.textColorSecondary))
            // Both branches set the pending icon explicitly, because a recycled row may still show
            // the icon from an earlier pending voucher.
            if (item.status == Voucher.Status.Pending) {
                itemView.findViewById<ImageView>(R.id.balance_voucher_item_under_consideration)!!.visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.balance_voucher_item_under_consideration)!!.visibility = View.GONE
            }

            // The voucher is assigned on every bind, before the listener is attached, so a tap
            // reports the voucher bound last to this holder.
            clickListener.selectedVoucher = item
            itemView.setOnClickListener(clickListener)
        }
    }

}
