/*
 * Supplies the list form of partner rows: it sets up the recycler as a vertical list with dividers
 * and inflates one of three item layouts for each kind of holder. The fallback call returns an
 * empty-bind holder on the loading layout, and the plain call returns an empty-bind holder on the
 * error layout. The configured call returns a data holder that gets the resource reader, the
 * favorite flag and the row callbacks.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerHolder
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerHolderFactory

class ListPartnerHolderFactory : PartnerHolderFactory {
    override fun setUpRecycler(recyclerView: RecyclerView) {
        // LinearLayoutManager defaults to vertical orientation, which matches the vertical divider
        // added below.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(
                DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        )
    }

    /**
     * Each inflate passes the parent with attachToRoot false, so the recycler, not this call,
     * attaches the view; the parent only supplies layout params.
     */
    override fun createFallbackHolder(parent: ViewGroup): PartnerHolder {
        val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.partner_list_loading_item, parent, false)
        return ListPartnerLoadHolder(layout)
    }

    override fun createHolder(parent: ViewGroup): PartnerHolder {
        val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.partner_list_error_item, parent, false)

        return ListPartnerErrorHolder(layout)
    }

    override fun createConfiguredHolder(
            parent: ViewGroup,
            resourceReader: ResourceReader,
            showFavorite: Boolean,
            favoriteListener: (PartnerWithPromo) -> Unit,
            shopListener: (PartnerWithPromo) -> Unit,
            addressListener: (PartnerWithPromo) -> Unit,
            promoListener: (PartnerWithPromo) -> Unit,
            promoListListener: (PartnerWithPromo) -> Unit,
            promoLoadCountListListener: (PartnerWithPromo) -> Unit,
    ): PartnerHolder {
        val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.partner_list_item, parent, false)
        // The data holder gets the reader, the favorite flag and five listeners positionally:
        // favorite, shop, address, promo and promo list. Any change to its constructor order must
        // be mirrored here.
        return ListPartnerDataHolder(layout, resourceReader,
                showFavorite, favoriteListener, shopListener, addressListener, promoListener, promoListListener)
    }


}
