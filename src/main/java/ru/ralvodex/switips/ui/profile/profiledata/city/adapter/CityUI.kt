/*
 * Wraps a City for the paging list, using the city's id as the item's unique id.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city.adapter

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.profile.City

internal data class CityUI(
    val city: City
) : UniqueData {

    override fun getUniqueId(): String = city.id

    companion object {
        val empty = CityUI(City.EMPTY)
    }
}
