/*
 * Screen event carrying the list of countries whose choice is being applied.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import ru.ralvodex.switips.domain.entities.profile.Country

data class ApplyChoiceCountriesStarted(val applyCountries: List<Country>) : ScreenEvent()
