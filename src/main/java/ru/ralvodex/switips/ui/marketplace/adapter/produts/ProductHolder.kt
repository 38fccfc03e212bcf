/*
 * Shared base type for holders that bind ProductUI items in the product list.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.produts

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class ProductHolder(view: View) : BindingViewHolder<ProductUI>(view)
