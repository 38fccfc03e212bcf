/*
 * ScreenEvent carrying a list of Country values as its payload.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

import ru.ralvodex.switips.domain.entities.profile.Country

data class CountriesChanges(val countries: List<Country>) : ScreenEvent()
