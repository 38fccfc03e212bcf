/*
 * Data-class screen event wrapping an LceStateGeneric typed with Unit and String.
 */
package ru.ralvodex.switips.ui.profile.silver

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class InvitedLoginStateChanged(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
