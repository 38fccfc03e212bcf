/*
 * Wraps a RecyclerView to show a paged country list. Construction installs a vertical
 * LinearLayoutManager and a CountryPagingAdapter. Every method then casts recyclerView.adapter
 * back to that adapter and forwards the call, mapping Country values to CountryUI on the way in.
 * Callers feed data through addPage or setCountries, listen to getPageEvents for next-page
 * requests, and listen to adapterEvents for clicks.
 */
package ru.ralvodex.switips.ui.core.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

class CountryListHelper private constructor(
    val recyclerView: RecyclerView,
    private val isLightTheme: Boolean,
    reader: ResourceReader
) {
    /**
     * Page size handed to the adapter, fixed at 30 items.
     */
    private val PAGE_SIZE = 30

    /**
     * Every cast below relies on this adapter staying installed. If recyclerView.adapter is
     * replaced elsewhere, each method throws ClassCastException.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = CountryPagingAdapter(reader, isLightTheme, PAGE_SIZE)
    }

    fun addPage(page: List<Country>) {
        val adapter: CountryPagingAdapter = recyclerView.adapter as CountryPagingAdapter
        adapter.appendPage(page.map { CountryUI(country = it) })
    }

    fun clearCountries() {
        val adapter: CountryPagingAdapter = recyclerView.adapter as CountryPagingAdapter
        adapter.showErrorFooter()
    }

    fun clearPages() {
        val adapter: CountryPagingAdapter = recyclerView.adapter as CountryPagingAdapter
        adapter.showLoadingPlaceholders()
    }

    val adapterEvents: Observable<CountryAdapterEvent>
        get() {
            val adapter: CountryPagingAdapter = recyclerView.adapter as CountryPagingAdapter
            return adapter.adapterEventRelay
        }

    /**
     * Returns true when the adapter reports that it has no loaded data yet.
     */
    fun isLoadingEnabled(): Boolean {
        val adapter: CountryPagingAdapter = recyclerView.adapter as CountryPagingAdapter
        return adapter.hasNoLoadedData()
    }

    fun isLoading(): Boolean {
        val adapter: CountryPagingAdapter = recyclerView.adapter as CountryPagingAdapter
        return adapter.isFirstItemLoading()
    }

    fun getPageEvents(): Observable<PagingAdapter.Page> {
        val adapter: CountryPagingAdapter = recyclerView.adapter as CountryPagingAdapter
        return adapter.observeNextPageRequests()
    }

    fun retryLoading() {
        val adapter: CountryPagingAdapter = recyclerView.adapter as CountryPagingAdapter
        adapter.restart()
    }

    /**
     * Maps the full list in one pass and hands it to addDataInPages instead of appendPage.
     */
    fun setCountries(countries: List<Country>) {
        val adapter: CountryPagingAdapter = recyclerView.adapter as CountryPagingAdapter
        adapter.addDataInPages(countries.map { CountryUI(country = it) })
    }

    companion object {
        /**
         * This is the only way to build the helper, because the constructor is private.
         */
        fun create(
            recyclerView: RecyclerView, isLightTheme: Boolean, resourceReader: ResourceReader
        ): CountryListHelper {
            return CountryListHelper(recyclerView, isLightTheme, resourceReader)
        }
    }
}
