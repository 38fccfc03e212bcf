/*
 * RecyclerView adapter for the paged country list, built on PagingAdapter. It uses
 * CountryUI.getEmpty() as the placeholder item and AutoStartLoadingStrategy. getItemViewType sorts
 * each item into loading, data or error. onCreateViewHolder then inflates the matching layout and
 * holder, and taps on data rows are pushed into adapterEventRelay.
 */
package ru.ralvodex.switips.ui.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class CountryPagingAdapter(
    private val resourceReader: ResourceReader,
    private val isLightTheme: Boolean,
    pageSize: Int
) : PagingAdapter<CountryUI>(pageSize, CountryUI.getEmpty(), AutoStartLoadingStrategy, 0) {

    /**
     * A PublishRelay delivers only clicks made after a subscriber joins, and it never terminates.
     */
    val adapterEventRelay = PublishRelay.create<CountryAdapterEvent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DATA -> {
                val chartView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.country_list_item2, parent, false)
                // Each data holder gets a callback that wraps the clicked Country in CountryClick
                // and emits it.
                ListCountryDataHolder(chartView, resourceReader) { click: Country ->
                    adapterEventRelay.accept(CountryAdapterEvent.CountryClick(click))
                }
            }
            TYPE_LOADING -> {
                val loadingView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.country_list_loading_item, parent, false)
                ListCountryLoadHolder(loadingView)
            }
            else -> {
                val dashboardErrorView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.country_list_error_item, parent, false)
                ListCountryErrorHolder(dashboardErrorView)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Loading is checked first, so an item flagged as loading gets the loading row even if it
        // is also content. Otherwise content maps to data and everything else to error.
        return if ((item as BindingViewHolder.Item<*>).isLoading) TYPE_LOADING
        else if (item.isContent()) TYPE_DATA else TYPE_ERROR
    }

    companion object {
        private const val TYPE_DATA = 1
        private const val TYPE_LOADING = 2
        private const val TYPE_ERROR = 3
    }
}
