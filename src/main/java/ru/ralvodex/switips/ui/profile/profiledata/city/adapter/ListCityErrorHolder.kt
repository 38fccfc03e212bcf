/*
 * Holder for an error row; bind changes nothing, so the row keeps its inflated layout.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city.adapter

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

internal class ListCityErrorHolder(view: View) : CityHolder(view) {

    override fun bind(item: BindingViewHolder.Item<CityUI>) {
    }
}
