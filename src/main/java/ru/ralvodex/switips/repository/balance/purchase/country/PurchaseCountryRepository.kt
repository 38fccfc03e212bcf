/*
 * Declares how a chosen purchase country is stored and how a country is marked as remembered. Both
 * are deferred Completable operations.
 */
package ru.ralvodex.switips.repository.balance.purchase.country

import io.reactivex.Completable
import ru.ralvodex.switips.data.storage.persistence.PurchaseCountryPersistence
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

interface PurchaseCountryRepository {
    val persistence: PurchaseCountryPersistence
    fun savePurchaseCountry(country: PurchaseCountry): Completable
    fun rememberCountry(): Completable
}
