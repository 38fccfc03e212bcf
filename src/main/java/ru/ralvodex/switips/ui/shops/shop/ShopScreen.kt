/*
 * Declares the shop screen contract: the view turns favorite, call, back, share, address and
 * website clicks into Unit Observables and receives a ViewState, which a renderer draws piece by
 * piece through separate methods.
 */
package ru.ralvodex.switips.ui.shops.shop

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.partners.PartnerPhone
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.routing.ShopScreenPage

interface ShopScreen {

    interface View : MviView<ViewState> {
        fun favoriteClicks(): Observable<Unit>
        fun callClicks(): Observable<Unit>
        fun backClicks(): Observable<Unit>
        fun shareClicks(): Observable<Unit>
        fun addressClicks(): Observable<Unit>
        fun websiteClicks(): Observable<Unit>
    }

    /**
     * Unlike the search state, no field has a default, so every one must be given; the nullable
     * ones allow an absent shop or favorite change.
     */
    data class ViewState(
        val shopState: LceStateGeneric<Unit, String>?,
        val shop: Shop?,
        val openPage: ShopScreenPage,
        val changeFavorite: Boolean?,
        val changeFavoriteState: LceStateGeneric<Shop, String>?,
        val bottomPanelData: BottomPanelData,
        val phones: List<PartnerPhone>
    )

    interface ViewRenderer {
        fun renderShopState(state: LceStateGeneric<Unit, String>?)
        fun renderChangeFavoriteState(state: LceStateGeneric<Shop, String>?)
        /**
         * The page comes with the shop, so one call renders both.
         */
        fun renderShopPage(shop: Shop?, page: ShopScreenPage)
        fun renderBottomPanel(data: BottomPanelData)
        fun renderChangeFavorite(favorite: Boolean?)
    }
}
