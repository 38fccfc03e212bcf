/*
 * Filter screen event carrying a list of Country values, compared by value.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.switips.domain.entities.shops.country.Country

internal data class CountriesResult(val countries: List<Country>) : ScreenEvent()
