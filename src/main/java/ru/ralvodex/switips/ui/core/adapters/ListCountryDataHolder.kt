/*
 * Binds a country row: it shows the country title and routes row taps to the listener supplied by
 * the adapter.
 */
package ru.ralvodex.switips.ui.core.adapters

import android.view.View
import android.widget.TextView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListCountryDataHolder(
    view: View,
    resourceReader: ResourceReader,
    private val countryListener: (Country) -> Unit
) : CountryHolder(view) {
    override fun bind(item: BindingViewHolder.Item<CountryUI>) {
        val country: Country = item.data.country
        // The !! throws at bind time if the inflated layout lacks this title view.
        val titleView: TextView = itemView.findViewById(R.id.profile_country_item_title)!!
        titleView.text = country.title
        // The listener is set again on each bind, so a recycled row reports the country it
        // currently shows.
        itemView.setOnClickListener(View.OnClickListener { countryListener.invoke(item.data.country) })
    }

}
