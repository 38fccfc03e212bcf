/*
 * Epoxy list row for a city: the model holds a title and a click listener, and bind pushes them
 * through the Holder into the row view that bindView stored. The Holder's setters do nothing until
 * bindView has run.
 */
package ru.ralvodex.switips.ui.location.model

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

import ru.ralvodex.switips.ui.location.R

abstract class CityItemModel : EpoxyModelWithHolder<CityItemModel.Holder>() {

    @JvmField var title: String? = null
    @JvmField var clickListener: View.OnClickListener? = null

    /**
     * A null title or listener is skipped, so the row view keeps what an earlier bind set on it.
     */
    override fun bind(holder: Holder) {
        title?.let { holder.setTitle(it) }
        clickListener?.let { holder.setClickListener(it) }
    }

    class Holder : EpoxyHolder() {

        var itemView: View? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
        }

        fun setTitle(text: String) {
            itemView?.let { it.findViewById<TextView>(R.id.title_item_text)?.let { it.text = text } }
        }

        fun setClickListener(listener: View.OnClickListener) {
            itemView?.let { it.setOnClickListener(listener) }
        }
    }
}
