package ru.ralvodex.switips.ui.lifestyle.adapters.hubs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.preferences.TranslateModel

class HubListHelper(
    val recyclerView: RecyclerView,
    isLightTheme: Boolean,
    languageCode: String,
    private val translateModel: TranslateModel,
    resourceReader: ResourceReader
) {

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Loads pages of 30 hubs. hasMorePages and reloadPage cast back to this adapter, so
        // replacing recyclerView.adapter elsewhere makes them throw ClassCastException.
        recyclerView.adapter = HubsPagingAdapter(
            resourceReader,
            isLightTheme,
            languageCode,
            translateModel,
            30
        )
    }

    fun hasMorePages(): Boolean {
        return (recyclerView.adapter as HubsPagingAdapter).hasMorePages()
    }

    fun reloadPage() {
        (recyclerView.adapter as HubsPagingAdapter).reloadPage()
    }
}
