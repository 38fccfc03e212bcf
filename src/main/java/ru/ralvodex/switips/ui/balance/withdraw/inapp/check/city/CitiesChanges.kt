/*
 * Screen event whose only payload is a list of City values.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

import ru.ralvodex.switips.domain.entities.profile.City

data class CitiesChanges(val cities: List<City>) : ScreenEvent()
