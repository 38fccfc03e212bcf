/*
 * Declares the purchase-country contract: write calls return nothing and report progress through
 * the two LCE state streams, while reads expose the stored country and the remembered flag.
 */
package ru.ralvodex.switips.domain.balance.purchase.country

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

interface PurchaseCountryModel {
    fun purchaseCountryState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun rememberCountryState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun savePurchaseCountry(country: PurchaseCountry)
    fun purchaseCountry(): Observable<PurchaseCountry>
    fun isCountryRemembered(): Observable<Boolean>
    fun rememberUserCountry(country: PurchaseCountry?)
    fun userSetCountry(country: PurchaseCountry?)
}
