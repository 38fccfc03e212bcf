/*
 * Holder for the error footer row; its layout is fixed, so binding changes nothing.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.categories

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ProductCategoryErrorHolder(
        view: View
) : ProductCategoryHolder(view) {

    override fun bind(item: BindingViewHolder.Item<ProductCategoryUI>) {
        //nothing
    }
}
