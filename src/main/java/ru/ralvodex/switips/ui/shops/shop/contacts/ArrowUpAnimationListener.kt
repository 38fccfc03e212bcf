/*
 * Listener for the arrow-up animation. When the animation ends, it looks up the holder's expand
 * arrow and sets the up disclosure drawable. Start and repeat events do nothing.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.view.animation.Animation
import android.widget.ImageView
import ru.ralvodex.switips.ui.shops.R

class ArrowUpAnimationListener(private val holder: AnyChaildItemHolder) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}
    /**
     * The lookup runs on every end event, and the holder's init check guarantees that the arrow
     * view exists.
     */
    override fun onAnimationEnd(animation: Animation?) {
        holder.itemView.findViewById<ImageView>(R.id.addresses_group_list_item_expand).setImageResource(R.drawable.ic_disclosure_up_24dp)
    }

}
