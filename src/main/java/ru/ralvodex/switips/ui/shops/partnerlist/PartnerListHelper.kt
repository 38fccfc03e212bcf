/*
 * Wraps a RecyclerView with a PartnerPagingAdapter whose item views come from a list or grid
 * PartnerHolderFactory. The constructor is private, so createListHelper or createGridHelper
 * chooses the factory. The init block lets that factory configure the recycler, then installs the
 * adapter with a page size of 10. Every later method casts recyclerView.adapter back to
 * PartnerPagingAdapter, so setting another adapter on the view makes them throw
 * ClassCastException. Pages come in through setPartners, page requests and item events go out as
 * Observables, and updatePartnerState patches one item's favorite state.
 */
package ru.ralvodex.switips.ui.shops.partnerlist

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.shops.partnerlist.grid.GridPartnerHolderFactory
import ru.ralvodex.switips.ui.shops.partnerlist.list.ListPartnerHolderFactory

class PartnerListHelper private constructor(
    val recyclerView: RecyclerView,
    val withPromos: Boolean,
    resourceReaderImpl: ResourceReader,
    holderFactory: PartnerHolderFactory
) {
    companion object {
        fun createListHelper(
            withPromos: Boolean,
            recyclerView: RecyclerView,
            resourceReader: ResourceReader
        ): PartnerListHelper {
            return PartnerListHelper(
                recyclerView,
                withPromos,
                resourceReader,
                ListPartnerHolderFactory()
            )
        }

        fun createGridHelper(
            withPromos: Boolean,
            recyclerView: RecyclerView,
            resourceReader: ResourceReader
        ): PartnerListHelper {
            return PartnerListHelper(
                recyclerView,
                withPromos,
                resourceReader,
                GridPartnerHolderFactory()
            )
        }
    }

    init {
        // setup recycler view
        holderFactory.setUpRecycler(recyclerView)

        val adapter = PartnerPagingAdapter(
            resourceReaderImpl,
            withPromos,
            holderFactory,
            pageSize = 10
        )
        recyclerView.adapter = adapter
    }

    fun resetPaging() {
        (recyclerView.adapter as PartnerPagingAdapter).apply {
            showErrorFooter()
        }
    }


    fun showLoading() {
        (recyclerView.adapter as PartnerPagingAdapter).apply {
            showLoadingPlaceholders()
        }
    }

    fun showError() {
        (recyclerView.adapter as PartnerPagingAdapter).apply {
            reset()
        }
    }

    /**
     * Emits each PartnerAdapterEvent from the adapter's items, and
     * ItemClickHandler.createClickAction can turn each one into an action.
     */
    fun partnerEvents(): Observable<PartnerAdapterEvent> {
        return (recyclerView.adapter as PartnerPagingAdapter).eventRelay
    }

    fun hasNoLoadedData(): Boolean {
        return (recyclerView.adapter as PartnerPagingAdapter).hasNoLoadedData()
    }

    fun isFirstItemLoading(): Boolean {
        return (recyclerView.adapter as PartnerPagingAdapter).isFirstItemLoading()
    }

    fun pageEvents(): Observable<PagingAdapter.Page> {
        return (recyclerView.adapter as PartnerPagingAdapter).observeNextPageRequests()
    }

    fun refresh() {
        (recyclerView.adapter as PartnerPagingAdapter).restart()
    }

    fun setPartners(partners: List<PartnerWithPromo>) {
        (recyclerView.adapter as PartnerPagingAdapter).apply {
            // Each partner starts with its favorite flag as content state, so favorite = true
            // gives content(true). The whole list is then appended as one page.
            val partnerUIs = partners.map {
                PartnerWithPromoUI(
                    it,
                    LceStateGeneric.content(it.partner.favorite)
                )
            }
            appendPage(partnerUIs)
        }
    }

    fun updatePartnerState(id: String, state: LceStateGeneric<Boolean, Throwable>) {
        (recyclerView.adapter as PartnerPagingAdapter).apply {
            // Searches the loaded items in order by getUniqueId. An unknown id changes nothing,
            // and if ids repeat, only the first match is updated.
            val item = this.getLoadedData().firstOrNull { id == it.getUniqueId() }
            if (item != null) {
                // copy keeps the partner data and replaces only stateFavorite.
                updateItem(item.copy(stateFavorite = state))
            }
        }
    }
}
