/*
 * Screen event wrapping a LceStateGeneric whose type arguments are Unit and String.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class RefreshOrdersStateChanged(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
