/*
 * Paging adapter for the city list that picks one of three row layouts per item and turns row taps
 * into CityClick events. Paging itself comes from PagingAdapter, configured with the page size,
 * CityUI.EMPTY as placeholder data and auto-start loading. getItemViewType and onCreateViewHolder
 * must agree on the numeric view types.
 */
package ru.ralvodex.switips.ui.core.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

class CityPagingAdapter(
        private val resourceReader: ResourceReader,
        isLightTheme: Boolean,
        pageSize: Int
) : PagingAdapter<CityUI>(
        pageSize,
        CityUI.EMPTY,
        AutoStartLoadingStrategy,
        0
) {
    /**
     * A PublishRelay does not buffer, so taps made while nothing subscribes are lost.
     */
    val adapterEventRelay = PublishRelay.create<CityAdapterEvent>()

    /**
     * Loading is checked first, so a loading item is never drawn as content; any item that is
     * neither gets 3 and becomes the error row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item.isLoading -> 2
            item.isContent() -> 1
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            1 -> {
                val cityView = inflater.inflate(R.layout.city_list_item, parent, false)

                // The function reference lets the holder report taps without knowing about the
                // relay.
                ListCityDataHolder(cityView, resourceReader, ::cityClickListener)
            }
            2 -> {
                val loadView = inflater.inflate(R.layout.city_list_loading_item, parent, false)

                ListCityLoadHolder(loadView)
            }
            else -> {
                val errorView = inflater.inflate(R.layout.city_list_error_item, parent, false)

                ListCityErrorHolder(errorView)
            }
        }

        return viewHolder
    }

    private fun cityClickListener(city: City) {
        adapterEventRelay.accept(CityAdapterEvent.CityClick(city))
    }
}
