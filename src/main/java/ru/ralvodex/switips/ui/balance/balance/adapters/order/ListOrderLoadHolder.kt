/*
 * Row holder for a loading entry; bind sets nothing, so the row shows its inflated layout
 * unchanged.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.order

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

internal class ListOrderLoadHolder(view: View) : OrderHolder(view) {

    override fun bind(item: BindingViewHolder.Item<OrderUI>) {
    }
}
