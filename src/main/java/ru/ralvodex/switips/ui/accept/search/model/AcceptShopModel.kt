/*
 * Epoxy model that binds one shop row: the title, an icon loaded with Glide, the address, a check
 * mark and text colours that match it, and a click listener. Epoxy calls bindView on the holder
 * with the inflated row, then calls bind. Each bind looks up every child view by id. An attribute
 * left null skips its step, so that part of the row keeps whatever an earlier bind set.
 */
package ru.ralvodex.switips.ui.accept.search.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.ralvodex.switips.ui.core.mappers.setViewVisibility
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import ru.ralvodex.base.ui.core.util.setTextColorFromAttribute
import ru.ralvodex.switips.ui.accept.R

@EpoxyModelClass
abstract class AcceptShopModel : EpoxyModelWithHolder<AcceptShopModel.Holder>() {
    /**
     * Keeps the row view passed to bindView; because setTitle uses safe calls, it does nothing
     * until bindView has run.
     */
    class Holder : EpoxyHolder() {
        var itemView: View? = null
        override fun bindView(itemView: View) {
            this.itemView = itemView
        }

        fun setTitle(name: String) {
            itemView?.findViewById<TextView>(R.id.accept_search_list_item_title)?.text = name
        }
    }

    @EpoxyAttribute
    var name: String? = null

    @EpoxyAttribute
    var address: String? = null

    @EpoxyAttribute
    var checked: Boolean? = null

    @EpoxyAttribute
    var iconUrl: String? = null

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    /**
     * bindView must run first, because the icon step uses itemView with !! whenever iconUrl is
     * set.
     */
    override fun bind(holder: Holder) {
        holder.setTitle(name ?: "")
        iconUrl?.let {
            val iconView = holder.itemView!!.findViewById<ImageView>(R.id.accept_search_list_item_icon)
            Glide.with(holder.itemView!!.context)
                .load(it)
                .into(iconView)
        }


        // A null address skips this block; blank and non-blank text pass different flags to
        // setViewVisibility, and only non-blank text is written.
        address?.let {
            if (it.isNullOrBlank()) {
                holder.itemView?.findViewById<TextView>(R.id.accept_search_list_item_address)?.let { view -> view.setViewVisibility(true) }
            } else {
                holder.itemView?.findViewById<TextView>(R.id.accept_search_list_item_address)?.let { view -> view.setViewVisibility(false) }
                holder.itemView?.findViewById<TextView>(R.id.accept_search_list_item_address)?.text = it
            }
        }



        // A null checked counts as unchecked, so the check icon is GONE.
        val isChecked = (checked == true)
        //bindCheckbox
        holder.itemView?.findViewById<ImageView>(R.id.accept_search_list_item_check)?.visibility =
            if (isChecked) View.VISIBLE else View.GONE

        holder.itemView?.apply {
            findViewById<TextView>(R.id.accept_search_list_item_title).apply {
                // Checked rows colour both texts with colorAccentSecondary; unchecked rows use
                // textColorSecondary for the title and textColorPrimary for the address.
                val color = if (isChecked) R.attr.colorAccentSecondary else android.R.attr.textColorSecondary
                setTextColorFromAttribute(color)
            }
            findViewById<TextView>(R.id.accept_search_list_item_address).apply {
                val color = if (isChecked) R.attr.colorAccentSecondary else android.R.attr.textColorPrimary
                setTextColorFromAttribute(color)
            }
        }


        clickListener?.let { holder.itemView?.setOnClickListener(it) }
    }
}
