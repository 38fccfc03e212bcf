/*
 * Sets up the two-column grid for the partner list and creates its view holders. setUpRecycler
 * needs a PartnerPagingAdapter attached before layout, because the span lookup reads that
 * adapter's items. createHolder returns the error holder on the error layout, and
 * createFallbackHolder returns GridPartnerLoadHolder on the regular item layout.
 * createConfiguredHolder builds GridPartnerDataHolder with the theme flag and the listeners.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.grid

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerHolder
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerHolderFactory
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerPagingAdapter

/**
 * Number of grid columns; error rows take all of them.
 */
private const val SPAN_COUNT = 2

class GridPartnerHolderFactory : PartnerHolderFactory {

    override fun setUpRecycler(recyclerView: RecyclerView) {
        val layoutManager = GridLayoutManager(recyclerView.context, SPAN_COUNT)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The cast expects the attached adapter to be a PartnerPagingAdapter; any other
                // adapter throws ClassCastException on the first lookup.
                val items = (recyclerView.adapter as PartnerPagingAdapter).items
                val item = items[position]
                // Error items take the full width of 2, and others take one column. With items
                // [ok, ok, error, ok], positions 0 and 1 share a row, the error fills the second
                // row and position 3 starts the third.
                return if (!item.isError) 1 else 2
            }
        }
        recyclerView.layoutManager = layoutManager
    }

    override fun createFallbackHolder(parent: ViewGroup): PartnerHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shop_list_item, parent, false)
        return GridPartnerLoadHolder(view)
    }

    override fun createHolder(parent: ViewGroup): PartnerHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shop_list_item_error, parent, false)
        return GridPartnerErrorHolder(view)
    }

    override fun createConfiguredHolder(
        parent: ViewGroup,
        resourceReader: ResourceReader,
        isLightTheme: Boolean,
        favoriteListener: (PartnerWithPromo) -> Unit,
        shopClickListener: (PartnerWithPromo) -> Unit,
        addressListener: (PartnerWithPromo) -> Unit,
        promoListener: (PartnerWithPromo) -> Unit,
        promoListListener: (PartnerWithPromo) -> Unit,
        promoLoadCountListListener: (PartnerWithPromo) -> Unit
    ): PartnerHolder {
        // The view is inflated with the parent but not attached, so RecyclerView attaches it
        // itself while it still gets the parent's layout params.
        return GridPartnerDataHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.shop_list_item, parent, false),
            resourceReader = resourceReader,
            isLightTheme = isLightTheme,
            favoriteListener = favoriteListener,
            shopListener = shopClickListener,
            addressListener = addressListener,
            promoListener = promoListener,
            promoListListener = promoListListener
        )
    }
}
