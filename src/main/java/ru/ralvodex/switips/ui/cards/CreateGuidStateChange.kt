/*
 * Screen event carrying an LceStateGeneric typed with Unit and String.
 */
package ru.ralvodex.switips.ui.cards

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CreateGuidStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
