/*
 * Event with an optional country and a fromProfile flag, compared by identity only.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.profile.Country

class CountryChanged(val country: Country?, val fromProfile: Boolean) : ScreenEvent()
