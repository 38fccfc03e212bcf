/*
 * Binds one hub to a content row: title, description, a paid badge and an image loaded with Glide.
 * Row clicks go to the listener the adapter supplies. Views are looked up by id on every bind, and
 * each !! throws if the inflated layout lacks that id.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.hubs

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.lifestyle.R

class ListHubDataHolder(
    view: View,
    private val resourceReader: ResourceReader,
    languageCode: String,
    private val translateModel: TranslateModel,
    private val hubListener: (Hub) -> Unit
) : HubHolder(view) {
    override fun bind(item: BindingViewHolder.Item<HubUI>) {
        val res = itemView.resources

        val producItem = item.data.hub

        itemView.findViewById<TextView>(R.id.lifestyle_item_title)!!.apply {
            text = producItem.name
        }

        itemView.findViewById<TextView>(R.id.lifestyle_item_decription)!!.apply {
            text = producItem.description
        }

        // paid is compared with true, so null counts as unpaid and hides the badge; both branches
        // set visibility because a recycled row keeps its previous state.
        if (producItem.paid == true) {
            itemView.findViewById<AppCompatImageView>(R.id.lifestyle_item_image_paid)!!.apply {
                visibility = View.VISIBLE
            }
        } else {
            itemView.findViewById<AppCompatImageView>(R.id.lifestyle_item_image_paid)!!.apply {
                visibility = View.GONE
            }
        }

        // The default hub image is shown while the image loads and stays in place if the load
        // fails.
        Glide.with(itemView.context)
            .load(producItem.imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.hub_default_image)
            )
            .error(R.drawable.hub_default_image)
            .into(itemView.findViewById<AppCompatImageView>(R.id.lifestyle_item_image_cv))

        // The listener is set again on every bind, so a recycled row reports the hub it currently
        // shows.
        itemView.setOnClickListener {
            hubListener(item.data.hub)
        }
    }
}
