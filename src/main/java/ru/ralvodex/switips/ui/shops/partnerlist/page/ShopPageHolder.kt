/*
 * Common base type for the pager's data, loading and error holders.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.page

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class ShopPageHolder(
    view: View
) : BindingViewHolder<PartnerWithPromoCountUI>(view)
