/*
 * Abstracts how partners are laid out, and PartnerListHelper picks a list or grid implementation.
 * The helper calls setUpRecycler once before installing its adapter, then passes the factory to
 * PartnerPagingAdapter. Each listener of createConfiguredHolder receives the PartnerWithPromo of
 * the item acted on.
 */
package ru.ralvodex.switips.ui.shops.partnerlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo

interface PartnerHolderFactory {
    fun setUpRecycler(recycler: RecyclerView)

    fun createHolder(parent: ViewGroup): PartnerHolder

    fun createConfiguredHolder(
        parent: ViewGroup,
        resourceReader: ResourceReader,
        lightTheme: Boolean,
        favoriteListener: (PartnerWithPromo) -> Unit,
        shopClickListener: (PartnerWithPromo) -> Unit,
        addressListener: (PartnerWithPromo) -> Unit,
        promoListener: (PartnerWithPromo) -> Unit,
        promoListListener: (PartnerWithPromo) -> Unit,
        promoLoadCountListListener: (PartnerWithPromo) -> Unit
    ): PartnerHolder

    fun createFallbackHolder(parent: ViewGroup): PartnerHolder
}
