/*
 * Event that carries the current search filter text as a screen event.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

internal data class SearchChanges(val filter: String) : ScreenEvent()
