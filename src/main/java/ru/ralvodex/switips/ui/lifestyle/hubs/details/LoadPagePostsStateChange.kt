/*
 * An event that carries a new loading state for posts paging.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class LoadPagePostsStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
