/*
 * Event wrapping a non-null LceStateGeneric<Unit, String> status for the city screen.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CitiesStateChanges(val stateUi: LceStateGeneric<Unit, String>): ScreenEvent()
