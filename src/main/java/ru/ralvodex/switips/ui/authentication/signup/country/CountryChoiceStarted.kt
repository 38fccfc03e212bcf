/*
 * Country picker event that carries the country whose choice started.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

import ru.ralvodex.switips.domain.entities.profile.Country

data class CountryChoiceStarted(val country: Country) : ScreenEvent()
