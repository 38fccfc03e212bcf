/*
 * Fills one voucher row in a list. It formats the voucher's amount and cashback in the voucher's
 * currency for languageCode, and uses translated labels from translateModel when it has them. It
 * colors the status and cashback by voucher status and shows or hides the shop name, cashback line
 * and pending icon. A click on the row hands the bound voucher to voucherListener. Views are
 * looked up by id on every bind.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.voucher

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.formatters.formatCurrencyAmount
import ru.ralvodex.switips.ui.core.formatters.formatMoneyLongString
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.core.util.getVoucherStatusColor
import ru.ralvodex.switips.ui.core.util.getVoucherStatusColorSum
import ru.ralvodex.switips.ui.core.util.voucherStatusToString

class ListVoucherDataHolder(view: View,
                            private val resourceReader: ResourceReader,
                            private val languageCode: String,
                            private val translateModel: TranslateModel,
                            private val voucherListener: (Voucher) -> Unit) : VoucherHolder(view) {

    override fun bind(item: BindingViewHolder.Item<VoucherUI>) {
        val resources = itemView.resources
        val voucher = item.data.voucher
        val total = formatCurrencyAmount(
            voucher.amount,
            voucher.currency,
            languageCode,
            showDecimals = true
        )
        val cashback = formatCurrencyAmount(
            voucher.cashback,
            voucher.currency,
            languageCode,
            showDecimals = true
        )

        // Zero is formatted with the same currency, language and decimals as cashback so the two
        // strings can be compared directly: a cashback of "0" yields exactly this string and hides
        // the cashback line.
        val resultZero = formatCurrencyAmount(
            "0",
            voucher.currency,
            languageCode,
            showDecimals = true
        )

        itemView.findViewById<TextView>(R.id.balance_voucher_item_shop_name)!!.text = voucher.shopName
        // Both branches set visibility because holders are reused; without the VISIBLE branch, a
        // row once bound to a voucher with an empty shop name would keep the name hidden.
        if (voucher.shopName == "") {
            itemView.findViewById<TextView>(R.id.balance_voucher_item_shop_name)!!.visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.balance_voucher_item_shop_name)!!.visibility = View.VISIBLE
        }

        // A non-empty label from translateModel takes priority; an empty one falls back to the
        // bundled string resource.
        val plus_amount = when {
            translateModel.plus_amount().isNotEmpty() -> translateModel.plus_amount()
            else -> resources.getString(R.string.balance_cashback_amount)
        }


        itemView.findViewById<TextView>(R.id.balance_voucher_item_amount)!!.text = total
        // The cashback line joins the chosen label with the cashback amount in the voucher's
        // currency.
        itemView.findViewById<TextView>(R.id.balance_voucher_item_cashback_amount)!!.text = formatMoneyLongString(
            resources,
            plus_amount,
            voucher.cashback,
            voucher.currency,
            languageCode,
            showDecimals = true
        )

        // The cashback line is hidden when the cashback amounts to zero
        itemView.findViewById<TextView>(R.id.balance_voucher_item_cashback_amount)!!.visibility =
            if (cashback == resultZero) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.balance_voucher_item_status)!!.text =
            voucherStatusToString(voucher.status, resources, translateModel)
        // Status text and cashback amount use separate status-based color lookups, while the total
        // amount always takes the theme's secondary text color.
        itemView.findViewById<TextView>(R.id.balance_voucher_item_status)!!.setTextColor(
            getVoucherStatusColor(
                voucher.status,
                itemView.context
            )
        )
        itemView.findViewById<TextView>(R.id.balance_voucher_item_cashback_amount)!!.setTextColor(
            getVoucherStatusColorSum(
                voucher.status,
                itemView.context
            )
        )
        itemView.findViewById<TextView>(R.id.balance_voucher_item_amount)!!.setTextColor(
            getColorFromAttribute(
                itemView.context,
                android.R.attr.textColorSecondary
            )
        )
        // The under-consideration icon appears only for Pending vouchers, and every other status
        // hides it explicitly so that a reused row does not keep it.
        if (voucher.status == Voucher.Status.Pending)
            itemView.findViewById<ImageView>(R.id.balance_voucher_item_under_consideration)!!.visibility = View.VISIBLE
        else
            itemView.findViewById<ImageView>(R.id.balance_voucher_item_under_consideration)!!.visibility = View.GONE
        // The click listener is replaced on every bind, so a click always reports the voucher from
        // the latest bind of this row.
        itemView.setOnClickListener {
            voucherListener.invoke(item.data.voucher)
        }

    }
}
