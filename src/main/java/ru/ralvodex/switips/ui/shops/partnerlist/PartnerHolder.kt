/*
 * Shared base type for partner item holders, each bound to a PartnerWithPromoUI.
 */
package ru.ralvodex.switips.ui.shops.partnerlist

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class PartnerHolder(view: View) : BindingViewHolder<PartnerWithPromoUI>(view)
