/*
 * Common base for all category row holders used by the categories adapter.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.categories

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

abstract class ProductCategoryHolder(
        view: View
) : BindingViewHolder<ProductCategoryUI>(view)
