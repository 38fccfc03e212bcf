/*
 * Events the hub list sends to its screen; a click carries its hub.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.hubs

import ru.ralvodex.switips.domain.entities.lifestyle.Hub

sealed class HubAdapterEvent {
    data class HubClick(val hub: Hub): HubAdapterEvent()
}
