/*
 * Event carrying a list of City entities; data-class equality compares the lists.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

import ru.ralvodex.switips.domain.entities.profile.City

data class CitiesChanged(val cities: List<City>) : ScreenEvent()
