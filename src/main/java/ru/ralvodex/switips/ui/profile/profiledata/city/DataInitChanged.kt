/*
 * Event carrying the initial country id, which may be null.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

data class DataInitChanged(
    val idCountry: String?
) : ScreenEvent()
