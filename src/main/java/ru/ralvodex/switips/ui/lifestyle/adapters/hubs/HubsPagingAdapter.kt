/*
 * Paging adapter that shows hubs as content, loading or error rows, choosing a holder and layout
 * from each item's flags. The paging behaviour comes from the PagingAdapter base, which is given
 * the page size, HubUI.EMPTY and AutoStartLoadingStrategy. Clicks on content rows are pushed into
 * eventRelay, which HubListHelper passes on to the screen.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.hubs

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.lifestyle.R

class HubsPagingAdapter(
    private val resourceReader: ResourceReader,
    isLightTheme: Boolean,
    private val languageCode: String,
    private val translateModel: TranslateModel,
    pageSize: Int
) : PagingAdapter<HubUI>(pageSize, HubUI.EMPTY, AutoStartLoadingStrategy, 0) {

    /**
     * PublishRelay never completes or errors and keeps no past values, so only subscribers present
     * at the time of a click receive it.
     */
    val eventRelay = PublishRelay.create<HubAdapterEvent>()

    // view types: 1 - hub item, 2 - loading item, 3 - error item
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Loading is checked before content, so an item with both flags shows as a loading row; an
        // item with neither flag becomes an error row.
        return when {
            item.isLoading -> 2
            item.isContent -> 1
            else -> 3
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HubHolder =
        when {
            viewType == 1 -> {
                // Each content holder gets its own click lambda, which forwards the hub it is
                // given into eventRelay.
                ListHubDataHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.hub_item,
                            parent,
                            false
                        ),
                    resourceReader,
                    languageCode,
                    translateModel
                ) { product ->
                    eventRelay.accept(
                        HubAdapterEvent.HubClick(
                            product
                        )
                    )
                }
            }
            viewType == 2 -> {
                ListHubLoadHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.hub_loading_item,
                            parent,
                            false
                        )
                )
            }
            else -> {
                // Any view type other than 1 or 2 falls through to the error layout.
                ListHubErrorHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.hub_error_item,
                            parent,
                            false
                        )
                )
            }
        }
}
