/*
 * Country picker event that carries the new list of countries.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

import ru.ralvodex.switips.domain.entities.profile.Country

data class CountriesChanges(val countries: List<Country>) : ScreenEvent()
