/*
 * Wraps a City for the list adapter, using the city id as its identity; EMPTY serves as paging
 * placeholder data.
 */
package ru.ralvodex.switips.ui.core.adapters

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.profile.City

data class CityUI(val city: City) : UniqueData {

    companion object {
        val EMPTY = CityUI(City.EMPTY)
    }

    override fun getUniqueId(): String = city.id

}
