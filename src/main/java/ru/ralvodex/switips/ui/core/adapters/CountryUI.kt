package ru.ralvodex.switips.ui.core.adapters

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.profile.Country

data class CountryUI(
    val country: Country
) : UniqueData {
    override val uniqueId: String
        get() = country.id

    companion object {
        /**
         * One shared instance, used as the adapter's placeholder item.
         */
        private val EMPTY = CountryUI(country = Country.empty)

        fun getEmpty(): CountryUI {
            return EMPTY
        }
    }
}
