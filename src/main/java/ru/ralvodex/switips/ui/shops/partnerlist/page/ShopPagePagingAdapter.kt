/*
 * Shows partners in a ViewPager2 through the paging base class, which holds the items in pages of
 * pageSize. Each position's item state picks a view type, and onCreateViewHolder builds the
 * matching holder through the factory. Clicks in data holders go out as PartnerAdapterEvent values
 * on events, which callers subscribe to.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.page

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent
import ru.ralvodex.switips.ui.shops.partnerlist.map.MapPartnerHolderFactory

/**
 * neutralData is an empty shop with zero promotions and a fresh favourite state. It is passed to
 * the base class along with the page size.
 */
internal class ShopPagePagingAdapter(
    private val resourceReader: ResourceReader,
    private val isLightTheme: Boolean,
    val partnerHolderFactory: ShopPageHolderFactory,
    pageSize: Int
) : PagingAdapter<PartnerWithPromoCountUI>(
    pageSize = pageSize,
    neutralData = PartnerWithPromoCountUI(
        partner = PartnerWithPromoCount(partner = Shop.EMPTY, promotionsCount = Result.success(0)),
        stateFavorite = LceStateGeneric.fresh(true)
    ),
    loadingStrategy = AutoStartLoadingStrategy
) {
    /**
     * A PublishRelay never ends with an error and delivers only to current subscribers, so events
     * accepted before anyone subscribes are lost.
     */
    val events = PublishRelay.create<PartnerAdapterEvent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopPageHolder {
        val holder: ShopPageHolder = when(viewType) {
            TYPE_DATE -> {
                (partnerHolderFactory as MapPartnerHolderFactory).createDataHolder(
                    parent,
                    resourceReader,
                    isLightTheme,
                    { partner ->
                        events.accept(PartnerAdapterEvent.FavoriteClick(partner.partner))
                        // Right after it reports the click, the row is replaced by the same
                        // partner in a loading favourite state.
                        updateItem(PartnerWithPromoCountUI(partner, LceStateGeneric.loading()))
                    },
                    { partner -> events.accept(PartnerAdapterEvent.PartnerClick(partner.partner.id)) },
                    { partner -> events.accept(PartnerAdapterEvent.AddressClick(partner.partner.id)) },
                    { partner -> events.accept(PartnerAdapterEvent.LoadPromoCount(partner.partner)) }
                )
            }
            TYPE_LOADING -> (partnerHolderFactory as MapPartnerHolderFactory).createLoadingHolder(parent)
            else -> (partnerHolderFactory as MapPartnerHolderFactory).createErrorHolder(parent)
        }

        return holder
    }

    /**
     * Loading entries are checked before content. Any entry that is neither loading nor content
     * gets TYPE_ERROR.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            else -> when {
                item.loading -> TYPE_LOADING
                item.isContent() -> TYPE_DATE
                else -> TYPE_ERROR
            }
        }
    }

    /**
     * getItemViewType and onCreateViewHolder share these type codes. Any code other than the first
     * two creates an error holder.
     */
    private companion object {
        const val TYPE_DATE = 1
        const val TYPE_LOADING = 2
        const val TYPE_ERROR = 3
    }
}
