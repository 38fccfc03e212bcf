/*
 * Wraps a Hub as list data whose unique id is the hub id as text; EMPTY wraps a hub of zero, empty
 * strings and false.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.hubs

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.lifestyle.Hub

data class HubUI(val hub: Hub) : UniqueData {

    override fun getUniqueId(): String = hub.id.toString()

    companion object {
        val EMPTY = HubUI(Hub(0, "", "", "", false))
    }
}
