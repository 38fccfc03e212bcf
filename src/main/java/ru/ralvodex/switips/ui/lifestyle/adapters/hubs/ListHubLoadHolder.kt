/*
 * Holder for the loading row; the inflated layout shows no item data, so binding is empty.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.hubs

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListHubLoadHolder(view: View) : HubHolder(view) {
    override fun bind(item: BindingViewHolder.Item<HubUI>) {
        // nothing to do
    }
}
