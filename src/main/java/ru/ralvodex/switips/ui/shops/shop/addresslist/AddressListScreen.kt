/*
 * Declares the address list screen contract: the view exposes item and toolbar navigation click
 * streams, the renderer draws a loading state and an address list, and ViewState holds both
 * values.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.Shop

interface AddressListScreen {

    interface View : MviView<ViewState> {
        fun itemClicks(): Observable<AddressesAdapter.AddressData>
        fun navigationClicks(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderState(lceData: LceStateGeneric<Unit, String>?)
        fun renderAddresses(addresses: List<Shop.Address>)
    }

    /**
     * state may be null; the controller's renderState then leaves the current visibility
     * unchanged.
     */
    data class ViewState(
        val addresses: List<Shop.Address>,
        val state: LceStateGeneric<Unit, String>?
    )
}
