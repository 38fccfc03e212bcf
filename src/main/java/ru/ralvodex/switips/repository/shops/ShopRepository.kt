/*
 * Defines the shop and partner data source: paging, search, map shops, favourites and promo
 * counts. The load methods return Completable, which carries no data, so apart from the
 * Single-returning methods, the Observable properties are the interface's only data outputs. The
 * map rectangle stream is read elsewhere to count shops within the visible area.
 */
package ru.ralvodex.switips.repository.shops

import android.graphics.Bitmap
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.ref.SoftReference
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCountContainer
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

/**
 * Shops and partners: pages, map shops, favourites and promo counts.
 */
interface ShopRepository {
    val shopRelay: Observable<Shop>
    val mapShopRelay: Observable<MapShop>
    val mapEmptyRelay: Observable<Unit>
    val mapTotalShopsRelay: Observable<Int>
    val partnersWithPromoRelay: Observable<List<PartnerWithPromo>>
    val partnersWithPromoCountRelay: Observable<PartnerWithPromoCountContainer>
    val shopPositionRelay: Observable<Pair<Shop, Int>>
    val shopsUpdatedRelay: Observable<List<Shop>>
    /**
     * SoftReference lets the garbage collector clear the map under memory pressure, so get() may
     * return null, and each entry may itself map to a null Bitmap.
     */
    val bitmapCache: SoftReference<MutableMap<String, Bitmap?>>
    fun updateShop(shopId: String): Completable
    fun observeShop(shopId: String): Observable<Shop>
    fun loadShopsByIds(ids: List<String>): Completable
    fun loadPromoCount(shop: Shop): Completable
    fun loadPageWithPromo(offset: Int, limit: Int, filter: ShopsFilter): Completable
    fun loadSearchPage(offset: Int, limit: Int, name: String): Completable
    fun toggleFavorite(shop: Shop): Single<Shop>
    fun loadMapShops(shopId: String): Single<List<MapShop>>
    /**
     * FilterShopsCountRepositoryImpl takes only the first emitted rectangle. If this stream
     * completes without emitting, that count fails.
     */
    fun observeMapRectangle(): Observable<MapRectangle>
    fun loadPartnersInRectangle(rectangle: MapRectangle, filter: ShopsFilter): Completable
    fun loadMapShopsInRectangle(rectangle: MapRectangle, filter: ShopsFilter, loadIcons: Boolean): Completable
    fun loadPage(offset: Int, limit: Int, filter: ShopsFilter): Completable
}
