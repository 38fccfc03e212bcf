/*
 * Holder whose bind does nothing: the inflated layout is shown unchanged and the item is ignored.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.voucher

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListVoucherLoadHolder(view: View) : VoucherHolder(view) {

    override fun bind(item: BindingViewHolder.Item<VoucherUI>) {

    }
}
