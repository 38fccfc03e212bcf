/*
 * Start-shops screen event that carries the state of a category refresh, typed with Unit and
 * String.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CategoriesRefreshStateChange(val state: LceStateGeneric<Unit, String>) : StartShopsScreenEvent()
