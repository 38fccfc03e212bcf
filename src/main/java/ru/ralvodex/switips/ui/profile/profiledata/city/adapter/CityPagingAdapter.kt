/*
 * Paging adapter for the city list. It maps each item to a view type and inflates a data, loading
 * or error row for that type. Row taps are sent out as events: a data holder calls
 * cityClickListener, which pushes a CityClick onto clickRelay for whoever subscribes.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.profile.R

internal class CityPagingAdapter(
    private val resourceReader: ResourceReader,
    private val lightTheme: Boolean,
    pageSize: Int
) : PagingAdapter<CityUI>(
    pageSize,
    CityUI.empty,
    AutoStartLoadingStrategy,
    0
) {

    /**
     * PublishRelay delivers each click only to subscribers present when it is accepted and keeps
     * no earlier events.
     */
    val clickRelay = PublishRelay.create<CityAdapterEvent>()

    // view types: 1 - city, 2 - loading, anything else - error
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row is inflated with attachToRoot set to false, because RecyclerView attaches the
        // view itself.
        return when (viewType) {
            1 -> ListCityDataHolder(
                view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.city_list_item, parent, false),
                resourceReader = resourceReader,
                cityListener = ::cityClickListener
            )
            2 -> ListCityLoadHolder(
                view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.city_list_loading_item, parent, false)
            )
            else -> ListCityErrorHolder(
                view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.city_list_error_item, parent, false)
            )
        }
    }

    /**
     * Loading is checked first, so an item that is both loading and content gets 2. An item with
     * neither flag gets 3, which falls to the error holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item.isLoading) {
            2
        } else if (item.isContent) {
            1
        } else {
            3
        }
    }

    private fun cityClickListener(city: City) {
        clickRelay.accept(CityAdapterEvent.CityClick(city))
    }
}
