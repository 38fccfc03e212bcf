/*
 * Event reporting a page-load state change, with a String error type and Unit content.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPageStateChange(
    val state: LceStateGeneric<Unit, String>
) : StartShopsScreenEvent()
