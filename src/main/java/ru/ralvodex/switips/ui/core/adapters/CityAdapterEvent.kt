/*
 * Events the city list adapter emits; the only one is a tap on a city row, carrying that city.
 */
package ru.ralvodex.switips.ui.core.adapters

import ru.ralvodex.switips.domain.entities.profile.City

sealed class CityAdapterEvent {
  data class CityClick(val city: City) : CityAdapterEvent()
}
