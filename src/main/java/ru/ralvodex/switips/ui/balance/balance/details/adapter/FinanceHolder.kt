/*
 * The abstract base for finance list holders, binding FinanceUI items through BindingViewHolder.
 */
package ru.ralvodex.switips.ui.balance.balance.details.adapter

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class FinanceHolder(
    view: View
) : BindingViewHolder<FinanceUI>(view)
