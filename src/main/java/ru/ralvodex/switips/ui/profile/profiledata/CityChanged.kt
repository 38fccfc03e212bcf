/*
 * Event carrying the new city, which may be null.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import ru.ralvodex.switips.domain.entities.profile.City

data class CityChanged(val city: City?) : ScreenEvent()
