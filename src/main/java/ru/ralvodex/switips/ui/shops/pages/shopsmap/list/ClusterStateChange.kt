package ru.ralvodex.switips.ui.shops.pages.shopsmap.list

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Set cluster screen has state [LceStateGeneric]
 */
internal data class ClusterStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
