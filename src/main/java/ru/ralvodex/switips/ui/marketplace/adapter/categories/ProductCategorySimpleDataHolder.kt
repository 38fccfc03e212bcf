/*
 * Shows one product category as a row: the category's name goes into the row's title, and a tap
 * anywhere on the row hands that category to the listener. The holder sets only the title, so the
 * layout must contain that view.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.categories

import android.view.View
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.marketplace.R

class ProductCategorySimpleDataHolder(
        view: View,
        val resourceReader: ResourceReader,
        val listener: (category: ProductCategory) -> Unit
) : ProductCategoryHolder(view) {
    private val picasso = Picasso.get()

    override fun bind(item: BindingViewHolder.Item<ProductCategoryUI>) {
        val context = itemView.context
        val resources = context.resources

        val category = item.data.item

        // The non-null assertion throws if the inflated row has no view with this id.
        val title = itemView.findViewById<TextView>(R.id.product_category_title)!!
        title.text = category.name

        // The click listener is replaced on every bind. A recycled holder therefore reports the
        // category it shows now, not the one it showed before.
        itemView.setOnClickListener {
            listener(item.data.item)
        }
    }
}
