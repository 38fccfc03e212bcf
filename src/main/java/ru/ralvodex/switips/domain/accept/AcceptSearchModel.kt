/*
 * Declares the contract for searching shops by name, loading shops by id and registering a
 * purchase in several ways. The progress of each operation is read back through observable loading
 * states and a stream of registration results.
 */
package ru.ralvodex.switips.domain.accept

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.domain.entities.shops.MapShop

interface AcceptSearchModel {
    fun shops(): Observable<LceStateGeneric<List<MapShop>, Throwable>>
    fun mapShops(): Observable<LceStateGeneric<List<MapShop>, Throwable>>
    fun search(name: String)
    fun loadShops(shopsIds: List<String>)
    fun registerManually(purchase: Purchase)
    fun sendWithPartner(purchase: Purchase, selectedPartnerIndex: Int)
    fun sendWithoutPartner(purchase: Purchase)
    fun sendWithQrPartner(purchase: Purchase, qr: String)
    fun manualRegisterState(): Observable<LceStateGeneric<Unit, Throwable>>
    /**
     * Defaults to the manual registration state, so every registration path reports through one
     * stream unless an implementation overrides it.
     */
    fun registerState(): Observable<LceStateGeneric<Unit, Throwable>> = manualRegisterState()
    fun observeManualRegisterResults(): Observable<PurchaseRegisterResult>
    fun registerResult(): Observable<PurchaseRegisterResult> = observeManualRegisterResults()
}
