/*
 * Event carrying the LceStateGeneric load state of a page request.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPageStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
