package ru.ralvodex.switips.ui.authentication.signup.country

/**
 * Country picker event that carries the new search filter text.
 */
data class SearchChanges(val filter: String) : ScreenEvent()
