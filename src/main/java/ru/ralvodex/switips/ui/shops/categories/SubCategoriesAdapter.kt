/*
 * A RecyclerView adapter that shows subcategories as toggle buttons and publishes taps on a relay.
 * Each ViewHolder owns one click listener tied to that relay; bind points the listener at the
 * current item and checks the toggle when the item equals the companion-held selection. That
 * selection is static, so it is shared by all adapter instances and is set from outside the
 * adapter rather than by taps.
 */
package ru.ralvodex.switips.ui.shops.categories

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import kotlinx.android.extensions.LayoutContainer
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.ui.shops.R

class SubCategoriesAdapter : ItemListAdapter<Subcategory, SubCategoriesAdapter.ViewHolder>(R.layout.subcategory_list_item) {

    /**
     * The relay delivers only taps made after subscription and never terminates.
     */
    val clicks = PublishRelay.create<Subcategory>()

    companion object {
        // Selection shared by all adapter instances
        var selectedSubcategory : Subcategory? = null
    }

    class ViewHolder(clicks: PublishRelay<Subcategory>
                     ,itemView: View) :
            RecyclerView.ViewHolder(itemView), LayoutContainer  {

        private val picasso: Picasso = Picasso.get()

        /**
         * One listener per holder is reused; bind swaps the item it reports.
         */
        private val listener = SubcategoryClickListener(clicks)

        override val containerView: View?
            get() = itemView

        fun bind(item: Subcategory) {
            itemView.findViewById<TextView>(R.id.subcategory_tv)!!.text = item.title
            itemView.findViewById<ToggleButton>(R.id.subcategory_view)!!.run {
                textOff = item.title
                textOn = item.title
                // Only the shared selection decides the checked state on each bind, not earlier
                // taps.
                isChecked = item == selectedSubcategory
            }

            // Updated on every bind, so a recycled holder reports the item it now shows.
            listener.selected = item

            itemView.findViewById<ToggleButton>(R.id.subcategory_view)!!
                    .setOnClickListener(listener)
        }
    }


    override fun createViewHolder(itemView: View): ViewHolder = ViewHolder(clicks,itemView)

    override fun bindItem(holder: ViewHolder, item: Subcategory) {
        holder.bind(item)
    }

    class SubcategoryClickListener(val clicks: PublishRelay<Subcategory>) : View.OnClickListener {

        var selected: Subcategory? = null

        override fun onClick(v: View) {
            // Stays null until the holder is first bound.
            val selected = selected ?: return
            if (selected != selectedSubcategory) {
                clicks.accept(selected)
            } else if (v is ToggleButton) {
                // The toggle has already flipped itself off on click, so it is checked again to
                // keep the selected item shown as selected.
                v.isChecked = true
            }
        }
    }

}
