/*
 * Adapts a paged list of partners to a RecyclerView and turns holder callbacks into events.
 * onCreateViewHolder asks PartnerHolderFactory for one of three holder kinds, chosen by the code
 * that getItemViewType returns. It wires the content holder to the private listener methods. Each
 * listener pushes a PartnerAdapterEvent onto eventRelay, and the favorite listener also replaces
 * the tapped item through updateItem. PagingAdapter handles paging itself, using the page size and
 * AutoStartLoadingStrategy.
 */
package ru.ralvodex.switips.ui.shops.partnerlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

/**
 * The second PagingAdapter argument is an item built from Shop.EMPTY, a successful empty promotion
 * list and a favorite state of true.
 */
class PartnerPagingAdapter(
    private val resourceReader: ResourceReader,
    private val isLightTheme: Boolean,
    private val partnerHolderFactory: PartnerHolderFactory,
    pageSize: Int
) : PagingAdapter<PartnerWithPromoUI>(
    pageSize,
    PartnerWithPromoUI(
        partner = PartnerWithPromo(
            Shop.EMPTY,
            Result.success(emptyList())
        ),
        stateFavorite = LceStateGeneric.of(true)
    ),
    AutoStartLoadingStrategy
) {

    /**
     * PublishRelay sends each event only to the subscribers present at that moment, with no
     * replay.
     */
    val eventRelay = PublishRelay.create<PartnerAdapterEvent>()

    // View types: 1 = content, 2 = loading, 3 = any other item
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 ->
                partnerHolderFactory.createConfiguredHolder(
                    parent = parent,
                    resourceReader = resourceReader,
                    lightTheme = isLightTheme,
                    favoriteListener = ::favoriteListener,
                    shopClickListener = ::shopClickListener,
                    addressListener = ::addressListener,
                    promoListener = ::promoListener,
                    promoListListener = ::promoListListener,
                    promoLoadCountListListener = ::promoLoadCountListListener
                )
            2 -> partnerHolderFactory.createFallbackHolder(parent)
            else -> partnerHolderFactory.createHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // isLoading is checked before isContent(), so an item flagged both ways gets the loading
        // holder (2).
        return when {
            item.isLoading -> 2
            item.isContent() -> 1
            else -> 3
        }
    }

    private fun favoriteListener(shop: PartnerWithPromo) {
        eventRelay.accept(PartnerAdapterEvent.FavoriteClick(shop.partner))
        // The event is sent before the item is replaced, and the replacement keeps the same shop
        // with its favorite state rebuilt by LceStateGeneric.of() with no argument.
        updateItem(
            PartnerWithPromoUI(
                shop,
                stateFavorite = LceStateGeneric.of()
            )
        )
    }

    private fun shopClickListener(shop: PartnerWithPromo) {
        eventRelay.accept(PartnerAdapterEvent.PartnerClick(shop.partner.id))
    }

    private fun addressListener(shop: PartnerWithPromo) {
        eventRelay.accept(PartnerAdapterEvent.AddressClick(shop.partner.id))
    }

    private fun promoListener(partner: PartnerWithPromo) {
        // Both guards keep the !! and first() below from failing: a failed result or an empty list
        // sends nothing, and a list of three sends only its first promotion.
        if (!partner.promotions.isSuccess) return
        if (partner.promotions.getOrNull().isNullOrEmpty()) return
        eventRelay.accept(
            PartnerAdapterEvent.PromoClick(
                partner.promotions.getOrNull()!!.first()
            )
        )
    }

    private fun promoListListener(shop: PartnerWithPromo) {
        eventRelay.accept(PartnerAdapterEvent.PromoListClick(shop.partner.id))
    }

    private fun promoLoadCountListListener(shop: PartnerWithPromo) {
        eventRelay.accept(PartnerAdapterEvent.LoadPromoCount(shop.partner))
    }
}
