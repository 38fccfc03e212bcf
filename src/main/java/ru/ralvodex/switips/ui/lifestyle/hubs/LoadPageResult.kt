/*
 * Event carrying the list of hubs loaded for a page.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import ru.ralvodex.switips.domain.entities.lifestyle.Hub

data class LoadPageResult(val hubs: List<Hub>) : ScreenEvent()
