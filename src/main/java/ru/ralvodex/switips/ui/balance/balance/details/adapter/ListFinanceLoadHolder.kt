/*
 * Loading row of the finance list; bind sets nothing, so the row shows its layout unchanged.
 */
package ru.ralvodex.switips.ui.balance.balance.details.adapter

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListFinanceLoadHolder(view: View) : FinanceHolder(view) {

    override fun bind(item: BindingViewHolder.Item<FinanceUI>) {}
}
