/*
 * Holder for the loading row; bind is empty, so the inflated layout is shown unchanged.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth.adapter

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListFinanceMonthSummaryLoadHolder(
    view: View
) : FinanceMonthSummaryHolder(view) {
    override fun bind(item: BindingViewHolder.Item<FinanceMonthSummaryUI>) {}
}
