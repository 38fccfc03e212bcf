/*
 * Event carrying the loaded countries, each paired with a Boolean flag.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import ru.ralvodex.switips.domain.entities.profile.Country

data class LoadLifestyleAvailableCountriesResult(val countries: List<Pair<Country, Boolean>>) : ScreenEvent()
