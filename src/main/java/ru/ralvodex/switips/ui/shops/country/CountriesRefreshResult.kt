/*
 * Screen event that carries the country list produced by a refresh.
 */
package ru.ralvodex.switips.ui.shops.country

import ru.ralvodex.switips.domain.entities.shops.country.Country

internal data class CountriesRefreshResult(val countries: List<Country>) : ScreenEvent()
