/*
 * Attaches a RecyclerView to a CityPagingAdapter and puts a small facade in front of it. Callers
 * feed it pages of City, which are wrapped as CityUI, and they can observe next-page requests and
 * click events and reset or clear the list. The adapter is created in init, and every other method
 * reaches it by casting recyclerView.adapter, so setting a different adapter on that RecyclerView
 * from outside makes those calls throw ClassCastException.
 */
package ru.ralvodex.switips.ui.core.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

class CityListHelper(
        val recyclerView: RecyclerView,
        isLightTheme: Boolean,
        reader: ResourceReader
) {
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = CityPagingAdapter(reader, isLightTheme, preferredPageSize)
    }

    fun retry() = cityListAdapter.showErrorFooter()

    fun clearItems() = cityListAdapter.restart()

    fun addPage(page: List<City>) {
        cityListAdapter.appendPage(page.map(::CityUI))
    }

    fun observeEvents(): Observable<CityAdapterEvent> {
        return cityListAdapter.adapterEventRelay
    }

    fun isLoading(): Boolean = cityListAdapter.isFirstItemLoading()

    /**
     * True only when the last item's loading flag is set, meaning another page is awaited; an
     * empty list gives false.
     */
    fun canLoadMore(): Boolean = cityListAdapter.items.lastOrNull()?.loading == true

    fun observePages(): Observable<PagingAdapter.Page> {
        return cityListAdapter.observeNextPageRequests()
    }

    fun reset() {
        cityListAdapter.reset()
    }

    // the adapter is set in init
    private val CityListHelper.cityListAdapter get() = recyclerView.adapter as CityPagingAdapter

    companion object {
        const val preferredPageSize: Int = 30
    }
}
