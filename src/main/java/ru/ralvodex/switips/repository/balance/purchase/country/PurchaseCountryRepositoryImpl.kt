/*
 * Wraps each persistence call in Completable.fromAction. Nothing is written until something
 * subscribes, and an exception thrown by the persistence ends the Completable with an error
 * instead of propagating.
 */
package ru.ralvodex.switips.repository.balance.purchase.country

import io.reactivex.Completable

import ru.ralvodex.switips.data.storage.persistence.PurchaseCountryPersistence
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

class PurchaseCountryRepositoryImpl constructor(
    override val persistence: PurchaseCountryPersistence
) : PurchaseCountryRepository{

    override fun savePurchaseCountry(country : PurchaseCountry) : Completable {
        return Completable.fromAction { persistence.savePurchaseCountry(country) }
    }

    override fun rememberCountry(): Completable {
        return Completable.fromAction { persistence.rememberCountry(true) }
    }

}
