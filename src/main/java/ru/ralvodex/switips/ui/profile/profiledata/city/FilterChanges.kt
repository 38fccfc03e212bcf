/*
 * Event carrying the city filter text; null is permitted.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

data class FilterChanges(val filter: String?) : ScreenEvent()
