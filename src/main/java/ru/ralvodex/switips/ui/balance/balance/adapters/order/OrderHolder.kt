/*
 * Common base that ties every order row holder to OrderUI items.
 */
package ru.ralvodex.switips.ui.balance.balance.adapters.order

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

internal abstract class OrderHolder(
    view: View
) : BindingViewHolder<OrderUI>(view)
