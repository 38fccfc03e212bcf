/*
 * Feeds a two-level expandable list of categories and their subcategories, binding titles, shop
 * counts, icons and an expand arrow to recycled rows. Group and child views look up their data by
 * position in the categories list. The row whose id equals the selected id is painted in an accent
 * color. A category with an empty id is shown as the "all categories" entry without an arrow. Ids
 * are the string ids' hash codes, and hasStableIds reports them as stable.
 */
package ru.ralvodex.switips.ui.categories

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import com.squareup.picasso.Picasso
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

class CategoriesAdapter(
    val categories: List<Category>,
    private val categorySelectedId: String,
    private val subcategoriesSelectedId: String
) : BaseExpandableListAdapter() {
    override fun hasStableIds() = true
    override fun getGroup(groupPosition: Int): Any = categories[groupPosition]
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true
    override fun getChildId(groupPosition: Int, childPosition: Int) =
        categories[groupPosition].subcategories[childPosition].id.hashCode().toLong()

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        categories[groupPosition].subcategories[childPosition]

    override fun getGroupId(groupPosition: Int) = categories[groupPosition].id.hashCode().toLong()
    override fun getChildrenCount(groupPosition: Int) =
        categories[groupPosition].subcategories.size

    override fun getGroupCount() = categories.size

    @SuppressLint("InflateParams", "ObjectAnimatorBinding")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled row still holds another category's values, so every field below is set again
        // on each bind.
        val view = if (convertView == null) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.categories_group_list_item, parent, false)
        } else {
            convertView
        }
        val ctx = view.context
        view.findViewById<TextView>(R.id.categories_group_list_item_title).text =
            categories[groupPosition].let {
                when {
                    // An empty id marks the aggregate entry, which shows a localized label instead
                    // of its own title.
                    it.id.isEmpty() -> ctx.getString(R.string.all_categories)
                    else -> it.title
                }
            }
        view.findViewById<TextView>(R.id.categories_group_list_item_total).text =
            categories[groupPosition].totalShop
        // The icon is cleared first, then a bundled icon is applied. A non-empty logo URL then
        // loads over it through Picasso.
        view.findViewById<ImageView>(R.id.categories_group_list_item_icon).let {
            // Cancelling the pending Picasso load stops an image requested for this row's earlier
            // category from landing on the new one.
            Picasso.get().cancelRequest(it)
            it.setImageDrawable(null)
        }
        // When iconResIdFor returns null, the icon stays blank unless a logo URL follows.
        UtilityCategories.iconResIdFor(categories[groupPosition].id)?.let {
            val imageViewIcon = view.findViewById<ImageView>(R.id.categories_group_list_item_icon)
            imageViewIcon.setImageResource(it)
        }
        categories[groupPosition].logo?.let {
            val imageViewIcon = view.findViewById<ImageView>(R.id.categories_group_list_item_icon)
            // An empty logo string is skipped, keeping the bundled icon or the blank set above.
            if(it.isNotEmpty()) Picasso.get().load(it).into(imageViewIcon) }

        // Expanded groups turn the arrow to 0 degrees and collapsed ones to 180, animating from
        // its current rotation.
        if (isExpanded) {
            view.findViewById<ImageView>(R.id.categories_group_list_item_expand).animate()
                .rotation(0f)
        } else {
            view.findViewById<ImageView>(R.id.categories_group_list_item_expand).animate()
                .rotation(180f)
        }
        // The empty-id entry gets no arrow; every other group shows one.
        view.findViewById<ImageView>(R.id.categories_group_list_item_expand).visibility =
            when (categories[groupPosition].id) {
                "" -> View.GONE
                else -> View.VISIBLE
            }
        view.findViewById<TextView>(R.id.categories_group_list_item_title).setTextColor(
            view.context.getColorFromAttribute(categories[groupPosition].let {
                    when {
                        // Only the group whose id equals categorySelectedId gets the accent color,
                        // and all others get the theme's primary text color. Because every bind
                        // recolors the row, a reused view never keeps a stale highlight.
                        it.id == categorySelectedId -> R.attr.colorAccentSecondary
                        else -> android.R.attr.textColorPrimary
                    }
                }
            )
        )
        return view
    }

    @SuppressLint("InflateParams")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Child rows follow the same recycle-or-inflate rule, and their title and total are
        // overwritten on each bind.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.categories_child_list_item, parent, false)
        val child = categories[groupPosition].subcategories[childPosition]
        view.findViewById<TextView>(R.id.categories_child_list_item_title).text = child.title
        view.findViewById<TextView>(R.id.categories_child_list_item_total).text = child.totalShop
        view.findViewById<TextView>(R.id.categories_child_list_item_title).setTextColor(
            view.context.getColorFromAttribute(child.let {
                    when {
                        // Matching is on the subcategory id alone, so an equal id under another
                        // category is highlighted too.
                        it.id == subcategoriesSelectedId -> R.attr.colorAccentSecondary
                        else -> android.R.attr.textColorPrimary
                    }
                }
            )
        )
        return view
    }

    override fun areAllItemsEnabled() = true
}
