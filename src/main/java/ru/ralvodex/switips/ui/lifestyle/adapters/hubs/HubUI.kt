package ru.ralvodex.switips.ui.lifestyle.adapters.hubs

import androidx.recyclerview.widget.DiffUtil
import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.lifestyle.Hub

data class HubUI(val hub: Hub) : UniqueData {

    override fun getUniqueId(): String = hub.id.toString()

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<HubUI>() {
            override fun areItemsTheSame(oldItem: HubUI, newItem: HubUI) = oldItem.hub.id == newItem.hub.id
            override fun areContentsTheSame(oldItem: HubUI, newItem: HubUI) = oldItem == newItem
        }
    }
}
