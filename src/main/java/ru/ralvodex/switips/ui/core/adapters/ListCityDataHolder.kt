/*
 * Binds a content row: shows the city title and passes taps anywhere on the row to the listener
 * with that city.
 */
package ru.ralvodex.switips.ui.core.adapters

import android.view.View
import android.widget.TextView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListCityDataHolder(
        view: View,
        private val resourceReader: ResourceReader,
        private val cityListener: (City) -> Unit
) : CityHolder(view) {

  override fun bind(item: BindingViewHolder.Item<CityUI>) {
    val city = item.data.city

    // The !! makes a layout without this id fail on bind with a NullPointerException.
    val nameView = itemView.findViewById<TextView>(R.id.profile_city_item_title)!!
    nameView.text = city.title

    // The listener is set again on every bind, so a recycled view reports the city it now shows.
    itemView.setOnClickListener {
      cityListener.invoke(item.data.city)
    }
  }
}
