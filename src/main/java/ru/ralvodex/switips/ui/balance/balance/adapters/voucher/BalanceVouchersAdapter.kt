/*
 * Shows Voucher entities as list rows: each ViewHolder formats the paid and cashback amounts,
 * shows the status text with its colours, shows or hides the shop name, the cashback line and the
 * pending icon, and sends row taps into a relay. The adapter gives every holder the same relay,
 * language code and TranslateModel. getDate lets a date decoration read each row's voucher date by
 * position. Subscribers to clicks receive the Voucher bound to whichever row was tapped.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.voucher

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import org.threeten.bp.LocalDateTime

import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.decoration.ItemDateDecoration
import ru.ralvodex.switips.ui.core.formatters.formatAmount
import ru.ralvodex.switips.ui.core.formatters.formatCurrencyAmount
import ru.ralvodex.switips.ui.core.formatters.formatMoneyLongString
import ru.ralvodex.switips.ui.core.util.getVoucherStatusColor
import ru.ralvodex.switips.ui.core.util.getVoucherStatusColorSum
import ru.ralvodex.switips.ui.core.util.voucherStatusToString

class BalanceVouchersAdapter(
        private val languageCode: String,
        private val translateModel: TranslateModel)
    : ItemListAdapter<Voucher, BalanceVouchersAdapter.ViewHolder>(R.layout.balance_voucher_list_item), ItemDateDecoration.DateProvider
{


    // Shared by all holders; a PublishRelay does not replay, so a subscriber sees only the taps
    // made after it subscribes.
    val clicks = PublishRelay.create<Voucher>()


    // getOrNull turns a position outside items into a null date instead of an exception.
    override fun getDate(position: Int): LocalDateTime? {
        return items.getOrNull(position)?.date
    }

    override fun bindViewHolder(holder: ViewHolder, item: Voucher) {
        holder.bindValues(item)
    }

    override fun onCreateViewHolder(itemView: View): ViewHolder {
        return ViewHolder(clicks, itemView, languageCode, translateModel)
    }

    class ViewHolder(
            clicks: PublishRelay<Voucher>,
            itemView: View,
            val languageCode: String,
            val translateModel: TranslateModel)
        : RecyclerView.ViewHolder(itemView)
    {
        /**
         * One listener per holder, reused across binds; bindValues swaps in the voucher it
         * reports.
         */
        private val clickListener = VoucherClickListener(clicks)

        /**
         * Created on first lookup; it maps view ids to views found under itemView, so repeated
         * binds skip findViewById.
         */
        private var viewCache: SparseArray<View>? = null

        private fun getItemView(): View? {
            return itemView
        }

        /**
         * On a cache miss the id is looked up and stored; the id must exist in the row layout, or
         * the !! throws a NullPointerException.
         */
        private fun getCachedView(id: Int): View? {
            if (viewCache == null) viewCache = SparseArray()
            return viewCache?.get(id) ?: getItemView()?.findViewById<View>(id)!!.apply {
                viewCache?.put(id, this)
            }
        }

        /**
         * Holders are recycled, so every visibility is set in both directions rather than only
         * hidden.
         */
        fun bindValues(voucher: Voucher) {
            val resources = itemView.resources

            val paidAmount = formatAmount(voucher.amount, voucher.currency, languageCode)
            val cashbackAmount = formatAmount(voucher.cashbackAmount, voucher.currency, languageCode)
            // The zero value is formatted with the same currency and language as cashbackAmount,
            // so the string comparison below detects a zero cashback even when formatting adds
            // symbols or separators.
            val zeroAmount = formatCurrencyAmount("0", voucher.currency, languageCode, true)

            (getCachedView(R.id.balance_voucher_item_shop_name) as TextView).text = voucher.shopName
            // An empty shop name removes the view from the layout with GONE rather than showing a
            // blank line.
            if (voucher.shopName.isEmpty()) {
                (getCachedView(R.id.balance_voucher_item_shop_name) as TextView).visibility = View.GONE
            }else{
                (getCachedView(R.id.balance_voucher_item_shop_name) as TextView).visibility = View.VISIBLE
            }

            // Prefers the translated plus_amount label when it is non-empty; otherwise it falls
            // back to the balance_cashback_amount string resource.
            val safeNameFromAmount = when (true) {
                translateModel.plus_amount().isNotEmpty() -> translateModel.plus_amount()
                else -> itemView.resources.getString(R.string.balance_cashback_amount)
            }
            (getCachedView(R.id.balance_voucher_item_amount) as TextView).text = paidAmount
            (getCachedView(R.id.balance_voucher_item_cashback_amount) as TextView).run {
                text = formatMoneyLongString(resources, safeNameFromAmount, voucher.cashbackAmount,
                        voucher.currency, languageCode, showPositivePrefix = true)
                // The cashback line appears only when the formatted cashback differs from the
                // formatted zero, for example it is hidden when both format to the same zero
                // amount.
                visibility = if (cashbackAmount != zeroAmount) View.VISIBLE else View.GONE
            }
            (getCachedView(R.id.balance_voucher_item_status) as TextView).text = voucherStatusToString(voucher.status, resources, translateModel)
            (getCachedView(R.id.balance_voucher_item_status) as TextView)
                    .setTextColor(getVoucherStatusColor(voucher.status, itemView.context))
            (getCachedView(R.id.balance_voucher_item_cashback_amount) as TextView)
                    .setTextColor(getVoucherStatusColorSum(voucher.status, itemView.context))
            (getCachedView(R.id.balance_voucher_item_amount) as TextView)
                    .setTextColor(itemView.context.getColorFromAttribute(android.R.attr.textColorSecondary))
            // Only Pending vouchers show the under-consideration icon.
            if(voucher.status == Voucher.Status.Pending)
                (getCachedView(R.id.balance_voucher_item_under_consideration) as ImageView).visibility = View.VISIBLE
            else
                (getCachedView(R.id.balance_voucher_item_under_consideration) as ImageView).visibility = View.GONE
            // The voucher is set before the listener is attached, so a tap reports the voucher of
            // the current bind, not a recycled one.
            clickListener.voucher = voucher
            itemView.setOnClickListener(clickListener)
        }
    }
}
