/*
 * Event carrying the new country, which may be null.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import ru.ralvodex.switips.domain.entities.profile.Country

data class CountryChanged(val country: Country?) : ScreenEvent()
