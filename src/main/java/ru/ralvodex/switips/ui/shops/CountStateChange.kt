/*
 * Start-shops screen event that carries the state of a count request, typed with Unit and String.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CountStateChange(val state: LceStateGeneric<Unit, String>) : StartShopsScreenEvent()
