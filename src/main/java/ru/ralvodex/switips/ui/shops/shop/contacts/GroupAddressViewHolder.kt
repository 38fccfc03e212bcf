/*
 * Group row of the expandable address list. Its expand and collapse callbacks give the row's
 * expand icon mirror-image half-turn rotations about its centre, each lasting 300 ms. The library
 * decides when each callback runs as a group opens or closes.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

import ru.ralvodex.switips.ui.shops.R

class GroupAddressViewHolder(itemView: View) : GroupViewHolder(itemView) {

  val expandIcon: ImageView = itemView.findViewById(R.id.addresses_group_list_item_expand)

  init {
    // The title view is only looked up, never kept
    val titleText: TextView = itemView.findViewById(R.id.addresses_group_list_item_title)
  }

  override fun expand() {
    val animation = RotateAnimation(
        180f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    animation.duration = 300
    // fillAfter keeps the icon at its final angle once the animation ends. Without it, the icon
    // would snap back to its resting pose.
    animation.fillAfter = true
    expandIcon.animation = animation
  }

  override fun collapse() {
    animateCollapse()
  }

  /**
   * Mirrors expand: it turns from 360 back to 180 degrees with the same pivot, duration and fill.
   * The icon therefore ends where expand started.
   */
  fun animateCollapse() {
    val animation = RotateAnimation(
        360f,
        180f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    animation.duration = 300
    animation.fillAfter = true
    expandIcon.animation = animation
  }

}
