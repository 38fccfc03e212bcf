/*
 * Feeds a shop's addresses to an ExpandableListView as one collapsible group. The group count is
 * fixed at 1, so group positions are ignored and each address is a child indexed by childPosition.
 * The group row only shows an arrow that rotates with the expanded state.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.shops.R

class ShopAddressesAdapter(val addresses: List<Shop.Address>) : BaseExpandableListAdapter() {

    override fun getGroup(groupPosition: Int): Any {
        // The group carries no data; only its view is used.
        return Unit
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.addresses_child_list_item, parent, false)
        val title: TextView = view.findViewById(R.id.addresses_list_item_title)
        title.text = addresses[childPosition].address
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return addresses.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return addresses[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Stable ids come from the address id; addresses without one all share 0.
        return addresses[childPosition].id ?: 0
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        // A recycled row is reused as it is; only the arrow rotation is updated below.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.addresses_group_list_item, parent, false)

        if (isExpanded) {
            // Animated rotation: 0 degrees when open and 180 when closed, starting from whatever
            // rotation the reused view had.
            view.findViewById<ImageView>(R.id.addresses_group_list_item_expand).animate().rotation(0f)
        } else {
            view.findViewById<ImageView>(R.id.addresses_group_list_item_expand).animate().rotation(180f)
        }
        return view
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 1L
    }

    override fun getGroupCount(): Int {
        return 1
    }
}
