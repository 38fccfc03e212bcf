/*
 * Keeps the chosen withdraw type and withdraw country in app preferences and pushes changes to
 * observers through two publish relays. Each read returns the stored value first, then every later
 * update. Each write saves to preferences before emitting.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Observable

import ru.ralvodex.switips.data.storage.persistence.WithdrawPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

class WithdrawPersistenceImpl(private val preferences: AppPreferences) : WithdrawPersistence {
    private val typeRelay = PublishRelay.create<WithdrawType>()
    private val countryRelay = PublishRelay.create<Country>()

    /**
     * Parses the id;;title;;code form written by updateWithdrawCountry; any other part count, such
     * as a title containing ;; that gives four parts, yields null.
     */
    private fun countryCurrent(serializedValue: String): Country? {
        return if (serializedValue.split(";;").size == 3) {
            val list = serializedValue.split(";;")
            Country(list[0], list[1], list[2])
        } else null
    }

    /**
     * A missing or empty stored value falls back to the CARD type's raw value, so callers always
     * receive a type.
     */
    private fun current(): WithdrawType {
        val rawValue = preferences.getValue(WITHDRAW_TYPE_KEY) ?: ""
        return if (rawValue.isEmpty()) WithdrawType.fromRawValue(WithdrawType.CARD.rawValue)
        else WithdrawType.fromRawValue(rawValue)
    }

    override fun updateListWithdrawType(list: List<WithdrawVariantInfo>): Completable {
        return Completable.complete()
    }

    /**
     * The relay emits only values accepted after subscription, so startWith supplies the stored
     * type; it is read once when this method is called, not on each subscription.
     */
    override fun currentType(): Observable<WithdrawType> =
            typeRelay.startWith(current())

    override fun updateCurrentType(withdrawType: WithdrawType): Completable =
            Completable.fromAction {
                preferences.saveValue(WITHDRAW_TYPE_KEY, withdrawType.rawValue)
                // Emits the type as re-read from preferences, so subscribers see exactly what
                // current() will later return.
                typeRelay.accept(current())
            }

    override fun updateWithdrawCountry(country: Country): Completable {
        return Completable.fromAction {
            // The join order id, title, code must match the index order countryCurrent reads back.
            val serializedValue = listOf(country.id, country.title, country.code).joinToString(";;")
            preferences.saveValue(WITHDRAW_COUNTRY_KEY, serializedValue)
            countryRelay.accept(country)
        }
    }

    override fun withdrawCountry(): Observable<Country> {
        var country: Country? = null

        val serializedCountry = preferences.getValue(WITHDRAW_COUNTRY_KEY)

        if (serializedCountry != null) {
            country = countryCurrent(serializedCountry)
        }

        // With no stored or parsable country, subscribers receive nothing until
        // updateWithdrawCountry runs.
        return if (country != null) {
            countryRelay.startWith(country)

        } else {
            countryRelay
        }
    }

    companion object {
        const val WITHDRAW_TYPE_KEY = "withdrawType"
        const val WITHDRAW_COUNTRY_KEY = "withdrawCountry"
    }
}
