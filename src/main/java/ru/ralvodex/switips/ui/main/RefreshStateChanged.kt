/*
 * Screen event wrapping an LceStateGeneric with Unit and String type arguments, so equal states
 * give equal events.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class RefreshStateChanged(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
