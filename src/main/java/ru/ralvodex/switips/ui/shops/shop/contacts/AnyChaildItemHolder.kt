/*
 * View holder for an expandable list's child row. It requires the expand-arrow image when it is
 * built and preloads its up and down arrow animations.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import ru.ralvodex.switips.ui.shops.R

class AnyChaildItemHolder(itemView: View) : ChildViewHolder(itemView) {
    /**
     * This is declared before the animation fields so that it is already set when their
     * initializers load resources.
     */
    private val context: Context = itemView.context

    init {
        // the item layout must contain the expand arrow
        checkNotNull(itemView.findViewById<ImageView>(R.id.addresses_group_list_item_expand))
    }

    /**
     * Each holder loads its own Animation instances, so animations running on separate rows do not
     * share state.
     */
    val arrowUpAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.arrow_up)
    val arrowDownAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.arrow_down)
}
