/*
 * An event that carries a new loading state for mentors paging.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class LoadPageMentorsStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
