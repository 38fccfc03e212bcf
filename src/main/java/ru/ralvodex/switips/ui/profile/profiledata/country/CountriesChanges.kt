/*
 * A screen event that carries a list of countries.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

import ru.ralvodex.switips.domain.entities.profile.Country

data class CountriesChanges(val countries: List<Country>) : ScreenEvent()
