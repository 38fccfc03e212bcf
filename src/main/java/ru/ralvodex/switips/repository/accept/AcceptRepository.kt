/*
 * Contract for shop lookups by name or by id, and for manual purchase registration, whose outcome
 * arrives on purchaseRegisterResults rather than through the returned Completable.
 */
package ru.ralvodex.switips.repository.accept

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.domain.entities.shops.MapShop

interface AcceptRepository {
    val purchaseRegisterResults: Observable<PurchaseRegisterResult>
    fun fetchShops(name: String): Single<List<MapShop>>
    fun fetchShopsByIds(ids: List<String>): Single<List<MapShop>>
    fun manualRegister(purchase: Purchase): Completable
}
