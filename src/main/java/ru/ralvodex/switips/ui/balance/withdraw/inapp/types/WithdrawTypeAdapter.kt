/*
 * Binds withdraw variants into list rows and marks the one whose type equals `selectedType`. Each
 * row's click listener is built around the shared relay, so a row click reaches whoever observes
 * that relay. Rows show a title, an icon loaded by Picasso, and a fee line made from a percentage
 * plus a fixed amount. The owner must set `selectedType` before supplying items for the checkmark
 * to land on the right row.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import java.math.BigDecimal
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.withdraw_type_item.*
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.base.ui.core.util.formatDecimalMoney
import ru.ralvodex.base.ui.core.util.formatPercent
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.util.ClickListener

class WithdrawTypeAdapter(
    private val changeRelay: PublishRelay<WithdrawVariantInfo>
) : ItemListAdapter<Any, RecyclerView.ViewHolder>(R.layout.withdraw_type_item) {

    /**
     * Read on every bind, so changing it only affects rows bound afterwards.
     */
    var selectedType: WithdrawType? = null

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        return ViewHolder(ClickListener(changeRelay), itemView)
    }

    /**
     * Items must be `WithdrawVariantInfo` and holders must be this adapter's `ViewHolder`;
     * anything else fails the casts with a ClassCastException.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any) {
        item as WithdrawVariantInfo
        holder as ViewHolder
        if (item.withdrawType == selectedType) {
            holder.bindSelected(item)
        } else {
            holder.bind(item)
        }
    }

    class ViewHolder(
        private val clickListener: ClickListener<WithdrawVariantInfo>,
        view: View
    ) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View
            get() = itemView

        private val picasso: Picasso = Picasso.get()

        fun bind(item: WithdrawVariantInfo) {
            // The listener is reused across recycles, so its data is replaced on every bind to
            // keep clicks reporting the row's current item.
            clickListener.currentData = item
            itemView.setOnClickListener(clickListener)

            val name = item.getName()
            val currencyInfo = item.currency
            /*
                Если no currency_info no nothing
             */
            val logo = item.getLogo()
            val fee = currencyInfo?.fee
            val add = currencyInfo?.add
            val currencyName = currencyInfo?.iso?.name

            // The fee line is shown only when all three parts exist. Otherwise the text is cleared
            // so a recycled row does not keep an old description.
            if (fee != null && add != null && currencyName != null) {
                // The fee is a fraction: 0.015 multiplied by 100 gives 1.500, which is then
                // formatted as a percentage.
                val percent = formatPercent(fee.multiply(BigDecimal(100)))
                val amount = add.formatDecimalMoney(currencyName)
                val description = String.format("%s + %s", percent, amount)

                withdraw_type_description.text = description
            } else {
                withdraw_type_description.text = ""
            }
            // Set the default card icon first, so a recycled row never shows a previous logo while
            // Picasso loads. Picasso's placeholder and error use that same drawable.
            withdraw_type_icon.setImageResource(R.drawable.ic_withdraw_card)
            picasso.load(logo)
                .placeholder(R.drawable.ic_withdraw_card)
                .error(R.drawable.ic_withdraw_card)
                .into(withdraw_type_icon, null)

            withdraw_type_title.text = name
            // Reset to hidden because holders are recycled; only `bindSelected` shows the check.
            withdraw_type_check.setVisibility(View.GONE)
        }

        /**
         * Runs the full plain bind first, then shows the check. `rotation` is reset to 0 so the
         * icon always displays upright.
         */
        fun bindSelected(item: WithdrawVariantInfo) {
            bind(item)
            withdraw_type_check.visibility = View.VISIBLE
            withdraw_type_check.setImageResource(R.drawable.ic_ok_soft_blue_24dp)
            withdraw_type_check.rotation = 0F
        }
    }
}
