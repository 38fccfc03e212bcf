/*
 * Event that carries an LceStateGeneric with Unit and Throwable type arguments.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class NameSurnameStateChanged(val state: LceStateGeneric<Unit, Throwable>) : ScreenEvent()
