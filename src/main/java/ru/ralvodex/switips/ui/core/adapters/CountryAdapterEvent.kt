/*
 * Events raised by the country list; CountryClick carries the tapped Country.
 */
package ru.ralvodex.switips.ui.core.adapters

import ru.ralvodex.switips.domain.entities.profile.Country

sealed class CountryAdapterEvent {
    data class CountryClick(val country: Country) : CountryAdapterEvent()
}
