/*
 * Binds Category items into rows of a RecyclerView list and reports row taps through one shared
 * clicks relay. Each ViewHolder gets that relay when it is created. bind fills in the title, loads
 * the logo with Picasso and points the holder's reusable click listener at the bound item.
 */
package ru.ralvodex.switips.ui.shops.categories

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.category_list_item.view.*
import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.ui.shops.R

internal class CategoriesAdapter : ItemListAdapter<Category, RecyclerView.ViewHolder>(R.layout.category_list_item) {

    /**
     * Shared by every holder this adapter creates, so subscribers receive the Category of
     * whichever row was tapped.
     */
    val clicks: PublishRelay<Category> = PublishRelay.create<Category>()

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder = ViewHolder(clicks, itemView)

    /**
     * The holder is cast to ViewHolder, so a holder of any other type throws ClassCastException.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Category) {
        (holder as ViewHolder).bind(item)
    }

    internal class ViewHolder(clicks: PublishRelay<Category>, itemView: View)
        : RecyclerView.ViewHolder(itemView), LayoutContainer {

        /**
         * There is one listener per holder, reused on every rebind; bind only replaces its
         * category.
         */
        private val clickListener = CategoryClickListener(clicks)
        private val picasso = Picasso.get()

        fun bind(item: Category) {
            itemView.category_item_tv.text = item.title
            picasso.load(item.logo).apply {
                placeholder(R.drawable.ic_eye_closed)
                into(itemView.category_item_icon, null)
            }

            // The category is set before the listener is attached, so a recycled row reports the
            // item it now shows, not an earlier one.
            clickListener.category = item
            itemView.category_item_root.setOnClickListener(clickListener)
        }

        override val containerView: View
            get() = itemView
    }

    private class CategoryClickListener(private val clicks: PublishRelay<Category>) : View.OnClickListener {
        var category: Category? = null

        override fun onClick(v: View) {
            // Before the first bind the category is null, and a tap emits nothing.
            category?.let(clicks::accept)
        }
    }
}
