/*
 * A screen event that carries the one country the user picked.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

import ru.ralvodex.switips.domain.entities.profile.Country

data class CountryChoiceStarted(val country: Country) : ScreenEvent()
