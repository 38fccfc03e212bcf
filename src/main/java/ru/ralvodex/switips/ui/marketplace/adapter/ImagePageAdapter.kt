/*
 * Shows a list of image URL strings as pages, each loading its URL into the item's image view with
 * Picasso and falling back to the product category placeholder drawable.
 */
package ru.ralvodex.switips.ui.marketplace.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.ui.marketplace.R

class ImagePageAdapter : ItemListAdapter<String, RecyclerView.ViewHolder>(R.layout.image_product_page_item) {

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: String) {
        val viewHolder = viewHolder as ViewHolder
        val imageUrl = item
        // An empty URL skips loading, so the image view shows the placeholder.
        val imageView = viewHolder.itemView.findViewById<ImageView>(R.id.product_image_item)
        if (imageUrl.isNotEmpty()) {
            viewHolder.picasso.load(imageUrl)
                .placeholder(R.drawable.product_category_image)
                .into(imageView)
        } else {
            // Cancelling first stops an earlier load started for this recycled view from later
            // replacing the placeholder.
            viewHolder.picasso.cancelRequest(imageView)
            imageView.setImageResource(R.drawable.product_category_image)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val picasso = Picasso.get()
    }
}
