/*
 * Single shared event marking the start of a city choice.
 */
package ru.ralvodex.switips.ui.profile.profiledata

object CityChoiceStarted : ScreenEvent()
