/*
 * Stores the selected country id in AppPreferences under one key and passes updates to observers
 * through a PublishRelay. updateSelectedCountryId saves first and emits second, so
 * isCountrySelected agrees with what observers have received. isCountrySelected reads preferences
 * again on each subscription.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.data.storage.persistence.SelectedCountryPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

class SelectedCountryPersistenceImpl(private val preferences: AppPreferences) :
    SelectedCountryPersistence {

    private companion object {
        const val SELECTED_COUNTRY_ID_KEY = "selectedCountryId"
    }

    private val selectedCountryRelay: PublishRelay<String> = PublishRelay.create()

    override fun isCountrySelected(): Observable<Boolean> {
        return Observable.fromCallable { preferences.getValue(SELECTED_COUNTRY_ID_KEY) != null }
    }

    override fun selectedCountryId(): Observable<String> {
        // The stored id is read once, when this method is called. When no id is saved, subscribers
        // get only later updates, and the relay drops any sent before they subscribe.
        val value = preferences.getValue(SELECTED_COUNTRY_ID_KEY)
        return if (value != null) selectedCountryRelay.startWith(value) else selectedCountryRelay
    }

    override fun updateSelectedCountryId(countryId: String) =
        Completable.fromAction {
            preferences.saveValue(SELECTED_COUNTRY_ID_KEY, countryId)
            selectedCountryRelay.accept(countryId)
        }
}
