/*
 * Sets up a RecyclerView with a vertical linear layout and a hub paging adapter, then gives the
 * screen a single facade over that adapter. The screen adds pages through submitItems, listens to
 * page requests and click events, and switches the list to loading or error states. Every method
 * casts recyclerView.adapter back to HubsPagingAdapter, so swapping the adapter elsewhere would
 * make these calls throw.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.hubs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

class HubListHelper(
    val recyclerView: RecyclerView,
    isLightTheme: Boolean,
    languageCode: String,
    private val translateModel: TranslateModel,
    resourceReader: ResourceReader
) {

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The page size is fixed at 30 here rather than taken from the caller.
        recyclerView.adapter = HubsPagingAdapter(
            resourceReader,
            isLightTheme,
            languageCode,
            translateModel,
            30
        )
    }

    /**
     * There are more pages when the last adapter item has its loading flag set; an empty list
     * gives false through lastOrNull.
     */
    fun hasMorePages(): Boolean {
        return (recyclerView.adapter as HubsPagingAdapter).items.lastOrNull()?.loading == true
    }

    fun reloadPage() {
        (recyclerView.adapter as HubsPagingAdapter).restart()
    }

    /**
     * Each domain hub is wrapped in HubUI before the list is appended as one page.
     */
    fun submitItems(hubs: List<Hub>) = (recyclerView.adapter as HubsPagingAdapter).appendPage(hubs.map { HubUI(it) })

    fun pageRequests(): Observable<PagingAdapter.Page> = (recyclerView.adapter as HubsPagingAdapter).observeNextPageRequests()

    fun showErrorState() = (recyclerView.adapter as HubsPagingAdapter).showErrorFooter()

    fun showLoadingState() = (recyclerView.adapter as HubsPagingAdapter).showLoadingPlaceholders()

    fun event(): Observable<HubAdapterEvent> = (recyclerView.adapter as HubsPagingAdapter).eventRelay
}
