/*
 * Event that carries an LceStateGeneric with Unit and String type arguments.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class ProfileCountryUpdateSate(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
