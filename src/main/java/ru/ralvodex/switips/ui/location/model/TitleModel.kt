/*
 * Epoxy row that shows a section heading, taken from a string resource id, in the row view stored
 * by the Holder's bindView.
 */
package ru.ralvodex.switips.ui.location.model

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

import ru.ralvodex.switips.ui.location.R

abstract class TitleModel: EpoxyModelWithHolder<TitleModel.Holder>() {

    /**
     * String resource id; 0 leaves the text view untouched, so it keeps any earlier text.
     */
    @JvmField var titleRes: Int = 0

    override fun bind(holder: Holder) {
        if(titleRes != 0) holder.itemView?.let { it.findViewById<TextView>(R.id.title_item_text)?.let { it.setText(titleRes) } }
    }

    class Holder : EpoxyHolder() {

        var itemView: View? = null

        override fun bindView(itemView: View) {
            this.itemView = itemView
        }
    }
}
