package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Screen event carrying a generic load state typed over Unit and String.
 */
data class LoadPageState(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
