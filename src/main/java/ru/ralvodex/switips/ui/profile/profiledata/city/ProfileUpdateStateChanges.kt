/*
 * Screen event that carries the city load state, which is non-null here.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProfileUpdateStateChanges(
    val loadCityState: LceStateGeneric<Unit, String>
) : ScreenEvent()
