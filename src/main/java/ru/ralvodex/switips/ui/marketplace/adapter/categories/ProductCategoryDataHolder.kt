/*
 * Binds a content category row: writes the name and picks an image by looking up a drawable
 * resource named from the category id. If no such drawable exists or the lookup throws, the shared
 * placeholder drawable is shown. Tapping the row passes the category to the listener given by the
 * adapter.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.categories

import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.marketplace.R

import android.view.View

class ProductCategoryDataHolder(
    view: View,
    private val resourceReader: ResourceReader,
    private val listener: (ProductCategory) -> Unit
) : ProductCategoryHolder(view) { 

    private val picasso = Picasso.get()

    override fun bind(item: BindingViewHolder.Item<ProductCategoryUI>) {
        val resources = itemView.context.resources
        val model = item.data.item

        itemView.findViewById<TextView>(R.id.product_category_title)!!.text = model.name

        try {
            // A category with id 42 looks for a drawable named img_42 in the app's own package.
            val resId = itemView.context.resources.getIdentifier(
                "img_${model.id}",
                "drawable",
                itemView.context.packageName
            )

            // getIdentifier returns 0 when no drawable exists for this category
            itemView.findViewById<ImageView>(R.id.product_category_image)!!
                .setImageResource(if (resId != 0) resId else R.drawable.product_category_image)

        } catch (ex: Exception) {
            // Any failure while resolving or setting the image still leaves the placeholder in
            // place.
            itemView.findViewById<ImageView>(R.id.product_category_image)!!.setImageResource(R.drawable.product_category_image)
        }

        // Set again on each bind, so a recycled row reports the category it now shows.
        itemView.setOnClickListener {
            listener(item.data.item)
        }
    }
}
