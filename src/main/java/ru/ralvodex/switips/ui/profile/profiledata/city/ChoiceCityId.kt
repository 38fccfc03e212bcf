/*
 * Event carrying the id of the chosen city as a non-null String.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

data class ChoiceCityId(
    val idCity: String
) : ScreenEvent()
