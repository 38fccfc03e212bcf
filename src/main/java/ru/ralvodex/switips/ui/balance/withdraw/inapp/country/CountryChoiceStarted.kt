/*
 * ScreenEvent carrying a single Country value as its payload.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

import ru.ralvodex.switips.domain.entities.profile.Country

data class CountryChoiceStarted(val country: Country) : ScreenEvent()
