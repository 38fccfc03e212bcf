/*
 * Screen event whose only payload is a single City value.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

import ru.ralvodex.switips.domain.entities.profile.City

data class CityChoiceStarted(val city: City) : ScreenEvent()
