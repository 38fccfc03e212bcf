/*
 * Common base type so data, load and error holders share one adapter.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.voucher

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class VoucherHolder(view: View) : BindingViewHolder<VoucherUI>(view)
