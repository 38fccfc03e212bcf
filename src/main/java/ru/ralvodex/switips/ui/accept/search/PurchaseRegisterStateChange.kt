/*
 * ScreenEvent carrying an LceStateGeneric that is parameterised by Unit and ManualRegisterError,
 * compared by value.
 */
package ru.ralvodex.switips.ui.accept.search

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.ui.accept.ManualRegisterError

data class PurchaseRegisterStateChange(val state: LceStateGeneric<Unit, ManualRegisterError>): ScreenEvent()
