/*
 * Expandable list adapter over address groups. A group click toggles that group. The resulting
 * expansion or collapse is passed to RecyclerView as an inserted or removed range of flat
 * positions.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class ShopAddressesContactAdapter(groups: MutableList<out ExpandableGroup<*>>) : ExpandableRecyclerViewAdapter<GroupAddressViewHolder, AnyChaildItemHolder>(groups) {

  interface OnClickListenerItem {
    fun onItemClick(item: DataAddressContact, position: Int)
  }

  /**
   * Optional item-click callback. It stays null until a caller assigns one.
   */
  var clickListener: OnClickListenerItem? = null

  override fun onGroupClick(flatPos: Int): Boolean = e.toggleGroup(flatPos)

  /**
   * The library supplies the start position and child count. Forwarding them keeps RecyclerView's
   * item count in step with the expanded children.
   */
  override fun onGroupExpanded(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)

  override fun onGroupCollapsed(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
}
