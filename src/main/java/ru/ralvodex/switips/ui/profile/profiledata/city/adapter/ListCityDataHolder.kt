/*
 * Shows a city's title in a list row and reports a tap on the row with the bound city.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city.adapter

import android.view.View
import android.widget.TextView

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.profile.R

internal class ListCityDataHolder(
    view: View,
    resourceReader: ResourceReader,
    val cityListener: (City) -> Unit
) : CityHolder(view) {

    override fun bind(item: BindingViewHolder.Item<CityUI>) {
        val city = item.data.city
        itemView.findViewById<TextView>(R.id.profile_city_item_title)
            .text = city.title

        // The listener is replaced on every bind, so a recycled row reports the city it shows now,
        // not an earlier one.
        itemView.setOnClickListener {
            cityListener.invoke(item.data.city)
        }
    }
}
