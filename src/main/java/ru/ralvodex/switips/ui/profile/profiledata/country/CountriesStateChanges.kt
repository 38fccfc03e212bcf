/*
 * A screen event that carries a load state, with no content type and a String error.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CountriesStateChanges(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
