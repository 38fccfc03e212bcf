/*
 * An event carrying a new manual-register state for the screen.
 */
package ru.ralvodex.switips.ui.accept.inmap

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.ui.accept.ManualRegisterError

data class PurchaseRegisterStateChange(
    val state: LceStateGeneric<Unit, ManualRegisterError>
) : ScreenEvent()
