/*
 * Country screen event carrying one Country, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.shops.country

import ru.ralvodex.switips.domain.entities.shops.country.Country

internal data class CountrySelected(val country: Country) : ScreenEvent()
