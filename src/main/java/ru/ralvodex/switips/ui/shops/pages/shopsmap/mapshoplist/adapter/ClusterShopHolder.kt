/*
 * Abstract base that ties every cluster list holder to ClusterShop items through
 * BindingViewHolder.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist.adapter

import android.view.View
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class ClusterShopHolder(view: View) : BindingViewHolder<ClusterShop>(view)
