/*
 * List adapter that shows each Balance in a BalanceView row with its available amount, highlights
 * chosen currencies and reports taps. A row gets the accent currency style when its currency
 * equals selectedCurrency or when allSelected is true, and showMinimum decides whether the minimum
 * amount is shown. On a tap the row's currency is written into the ClickListener's currentData
 * before onClick fires, so the listener receives the picked currency along with the click.
 */
package ru.ralvodex.switips.ui.balance.accounts.select

import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.base.ui.core.util.formatMoneyLong
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.util.ClickListener
import ru.ralvodex.switips.ui.core.views.BalanceView

class BalanceAdapter(
        val clickListener: ClickListener<String>,
        val allSelected: Boolean,
        val showMinimum: Boolean
) : ItemListAdapter<Any, RecyclerView.ViewHolder>(R.layout.balance_select_list_item) {

    /**
     * ViewHolders read this at bind time, so changing it affects only rows that are bound
     * afterwards, for example after notifyItemChanged.
     */
    var selectedCurrency: String = ""

    override fun createViewHolder(item: View): RecyclerView.ViewHolder {
        return ViewHolder(item, allSelected, showMinimum)
    }

    /**
     * Items are typed Any, so both casts throw ClassCastException if a holder or item of another
     * type reaches here.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any) {
        (holder as ViewHolder).bind(item as Balance)
    }

    inner class ViewHolder(
            override val containerView: View,
            val allSelected: Boolean,
            val showMinimum: Boolean
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(balance: Balance) {
            (containerView as BalanceView).apply {
                setTitle(context.getString(ru.ralvodex.switips.ui.core.R.string.available_balance))
                setCurrency(balance.currency)
                setValue(formatMoneyLong(balance.available, balance.currency))
                if (balance.currency == selectedCurrency || allSelected) {
                    setCurrencyColor(containerView.context.getColorFromAttribute(R.attr.colorAccentSecondary))
                    setCurrencyBackground(R.drawable.bg_balance_currency_accent_secondary)
                }
                if (showMinimum) {
                    showMinimum()
                    setMinimum(balance.minimumAmount, balance.currency)
                } else hideMinimum()
                setOnClickListener {
                    clickListener.currentData = balance.currency
                    clickListener.onClick(it)
                }
            }
        }

    }
}
