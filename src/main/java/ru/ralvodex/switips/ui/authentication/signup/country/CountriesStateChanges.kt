/*
 * Country picker event that carries the loading state of the countries list.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CountriesStateChanges(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
