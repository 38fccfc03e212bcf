/*
 * Stores the chosen purchase country and a flag for whether to remember it, each under its own
 * preferences key. Each of the two observers starts with the stored value and then gets values
 * pushed by the matching setter through its PublishRelay. The setters emit the argument they were
 * given, not a value read back from preferences.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.switips.data.storage.persistence.PurchaseCountryPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

internal class PurchaseCountryPersistenceImpl constructor(private val preferences: AppPreferences) :
        PurchaseCountryPersistence {

    private val countryRelay = PublishRelay.create<PurchaseCountry>()
    private val rememberedRelay = PublishRelay.create<Boolean>()

    /**
     * Missing values fall back to UNKNOWN. A stored name that matches no PurchaseCountry constant
     * makes valueOf throw.
     */
    private fun currentCountry(): PurchaseCountry = preferences.getValue(PURCHASE_COUNTRY)
            .let { PurchaseCountry.valueOf(it ?: PurchaseCountry.UNKNOWN.name) }

    /**
     * A missing key, or any text other than "true" in any letter case, reads as false.
     */
    private fun currentRemembered(): Boolean = preferences.getValue(SAVE_PURCHASE_COUNTRY)
            ?.toBoolean() ?: false

    override fun isCountryRemembered(): Observable<Boolean> =
            rememberedRelay.startWith(currentRemembered())

    override fun purchaseCountry(): Observable<PurchaseCountry> =
            countryRelay.startWith(currentCountry())


    /**
     * The write runs before the emit, so a subscriber that re-reads preferences sees the new
     * country.
     */
    override fun savePurchaseCountry(country: PurchaseCountry) {
        preferences.saveValue(PURCHASE_COUNTRY, country.name)
        countryRelay.accept(country)
    }

    override fun rememberCountry(toRemember: Boolean) {
        preferences.saveValue(SAVE_PURCHASE_COUNTRY, toRemember.toString())
        rememberedRelay.accept(toRemember)
    }

}
