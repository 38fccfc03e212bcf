/*
 * Product holder whose bind ignores its item, so the view stays as it was created.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.produts

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ProductLoadHolder(view: View) : ProductHolder(view) {
    override fun bind(item: BindingViewHolder.Item<ProductUI>) = Unit
}
