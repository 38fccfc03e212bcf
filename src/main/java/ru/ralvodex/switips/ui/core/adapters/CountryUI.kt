/*
 * Wraps a Country for the list adapter. Its unique id is the country id, and getEmpty returns one
 * shared placeholder built from Country.EMPTY.
 */
package ru.ralvodex.switips.ui.core.adapters

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.profile.Country

data class CountryUI(
    val country: Country
) : UniqueData {
    override fun getUniqueId(): String = country.id

    companion object {
        private val EMPTY = CountryUI(country = Country.EMPTY)

        fun getEmpty(): CountryUI {
            return EMPTY
        }
    }
}
