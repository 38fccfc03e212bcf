/*
 * Events a city list emits; a click carries the chosen city.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city.adapter

import ru.ralvodex.switips.domain.entities.profile.City

sealed class CityAdapterEvent {

    data class CityClick(val city: City) : CityAdapterEvent()

}
