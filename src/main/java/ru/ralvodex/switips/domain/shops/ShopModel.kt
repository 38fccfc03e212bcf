/*
 * Declares the shop operations the screens use. Unit-returning methods such as loadShops,
 * loadPage, searchPage, changeFavorite and updateShop take inputs. The Observable methods expose
 * shops, pages, phones, counts and LceStateGeneric progress. Which stream a given command feeds is
 * left to the implementation.
 */
package ru.ralvodex.switips.domain.shops

import android.graphics.Bitmap
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.partners.PartnerPhone
import ru.ralvodex.base.domain.core.model.DummyModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

/**
 * Shops: pages of partners, shops on the map, a shop's card, favourites and promo counts.
 */
interface ShopModel : DummyModel {
    /**
     * Each FavoriteState carries the affected Shop together with its state.
     */
    fun changeFavoriteState(): Observable<FavoriteState>
    fun getFavorites(): Observable<Shop>
    fun observeShops(): Observable<List<Shop>>
    fun loadMapState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun loadPageState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun getMapShops(): Observable<MapShop>
    fun getMapEmpty(): Observable<Unit>
    fun mapShop(): Observable<LceStateGeneric<List<MapShop>, Throwable>>
    fun loadShops(rectangle: MapRectangle, filter: ShopsFilter)
    fun loadShopsCache(rectangle: MapRectangle, filter: ShopsFilter)
    fun getMapTotalShops(): Observable<Int>
    fun getPagesWithPromo(): Observable<List<PartnerWithPromo>>
    /**
     * Pages are chosen by size and number; searchPage uses the same paging but matches by name
     * instead of a ShopsFilter.
     */
    fun loadPage(size: Int, number: Int, filter: ShopsFilter)
    fun loadPageWithPromo(size: Int, number: Int, filter: ShopsFilter)
    fun searchPage(size: Int, number: Int, name: String)
    fun getPhonesById(id: String)
    fun phones(): Observable<LceStateGeneric<List<PartnerPhone>, Throwable>>
    fun mapShopsByPartner(id: String)
    fun changeFavorite(shop: Shop)
    fun loadPromoCount(shop: Shop)
    /**
     * Unlike the other getters, this returns a plain map keyed by String right away rather than a
     * stream.
     */
    fun getBitmaps(): Map<String, Bitmap>
    fun updateShopByIds(ids: List<String>)
    fun updateShopState(): Observable<LceStateGeneric<Unit, Throwable>>
    /**
     * updateShop returns nothing, while getShop returns a stream of the shop with that id.
     */
    fun updateShop(shopId: String)
    fun getShop(shopId: String): Observable<Shop>
    /**
     * Each emission pairs a Shop with an Int.
     */
    fun shopWithPromoCount(): Observable<Pair<Shop, Int>>
    fun promoCountState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun partnersFromMapWithPromoCount(): Observable<Pair<List<PartnerWithPromoCount>, Int>>
    fun loadPageWithPromoState(): Observable<LceStateGeneric<Unit, Throwable>>
    /**
     * By default this is the same stream as getPagesWithPromo, so implementations need override
     * only that method.
     */
    fun pageResults(): Observable<List<PartnerWithPromo>> = getPagesWithPromo()
}
