/*
 * Event wrapping a new update load state, which is never null here.
 */
package ru.ralvodex.switips.ui.paypass.setup

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class UpdatePaypassStateChange(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
