/*
 * Event carrying a load state for the available countries request.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadLifestyleAvailableCountriesChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
