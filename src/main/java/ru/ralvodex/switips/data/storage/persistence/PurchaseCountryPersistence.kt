/*
 * Declares the chosen purchase country and a remember flag, each written synchronously and read
 * back as an Observable.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

interface PurchaseCountryPersistence {
    fun savePurchaseCountry(country: PurchaseCountry)
    fun purchaseCountry(): Observable<PurchaseCountry>
    fun rememberCountry(toRemember: Boolean)
    fun isCountryRemembered(): Observable<Boolean>
}
