/*
 * Epoxy list row for a country with a title, an optional icon and a click listener, which bind
 * writes into the row view stored by the Holder's bindView.
 */
package ru.ralvodex.switips.ui.location.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

import ru.ralvodex.switips.ui.location.R

abstract class CountryItemModel : EpoxyModelWithHolder<CountryItemModel.Holder>() {

    @JvmField var title: String? = null
    /**
     * Drawable resource id; 0 means no icon, which hides the icon view.
     */
    @JvmField var iconRes: Int = 0
    @JvmField var clickListener: View.OnClickListener? = null

    override fun bind(holder: Holder) {
        title?.let { holder.setTitle(it) }
        if (iconRes != 0) holder.itemView?.let { it.findViewById<ImageView>(R.id.country_item_icon)?.let { it.setImageResource(iconRes) } }
        // Visibility is set on every bind, so a row that showed an icon hides it when the next
        // model has iconRes 0.
        holder.itemView?.let { it.findViewById<ImageView>(R.id.country_item_icon)?.let { it.visibility = if (iconRes != 0) View.VISIBLE else View.GONE } }
        // Unlike the title, the listener is set even when null, replacing any listener left from
        // an earlier bind.
        holder.itemView?.let { it.setOnClickListener(clickListener) }
    }

    class Holder : EpoxyHolder() {

        var itemView: View? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
        }

        fun setTitle(text: String) {
            itemView?.let { it.findViewById<TextView>(R.id.title_item_text)?.let { it.text = text } }
        }
    }
}
