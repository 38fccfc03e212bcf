/*
 * A screen event that carries a non-null load state for the finances list.
 */
package ru.ralvodex.switips.ui.balance.balance.details

import ru.ralvodex.base.domain.entities.LceStateGeneric

class RefreshFinancesState(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
