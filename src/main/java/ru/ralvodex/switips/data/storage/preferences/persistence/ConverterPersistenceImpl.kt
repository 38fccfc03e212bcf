/*
 * Keeps the converter's from and to currencies in AppPreferences and broadcasts changes through a
 * PublishRelay. fromTo emits a snapshot read from preferences, followed by later updates. Each
 * update method writes first and then pushes a fresh read, so subscribers see the stored pair
 * rather than the argument passed in. The update Completables do nothing until subscribed.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Observable

import ru.ralvodex.switips.data.storage.persistence.ConverterPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo

class ConverterPersistenceImpl(
    val appPreferences: AppPreferences
) : ConverterPersistence {

    companion object {
        const val FROM_KEY = "converterFrom"
        const val TO_KEY = "converterTo"
    }

    /**
     * PublishRelay does not replay, so late subscribers get the current value only through
     * fromTo's startWith.
     */
    private val relay = PublishRelay.create<ConverterFromTo>()

    /**
     * Falls back to ConverterFromTo.DEFAULT unless both keys hold values. For example, after clear
     * and then updateFrom("USD"), the to key is still null, so DEFAULT is emitted.
     */
    private fun current() : ConverterFromTo {
        val from = appPreferences.getValue(FROM_KEY)
        val to = appPreferences.getValue(TO_KEY)
        return if (from != null && to != null) {
            ConverterFromTo(from, to)
        } else {
            ConverterFromTo.DEFAULT
        }
    }

    override fun fromTo(): Observable<ConverterFromTo> {
        // current() is evaluated when fromTo is called, not on subscription, so a change stored in
        // between is missing from the first item.
        return relay.startWith(current())
    }

    override fun updateFromTo(fromTo: ConverterFromTo): Completable {
        return Completable.fromAction {
            appPreferences.saveValue(FROM_KEY, fromTo.fromCurrency)
            appPreferences.saveValue(TO_KEY, fromTo.toCurrency)
            relay.accept(current())
        }
    }

    override fun updateFrom(from: String) : Completable {
        return Completable.fromAction {
            appPreferences.saveValue(FROM_KEY, from)
            relay.accept(current())
        }
    }

    override fun updateTo(to: String) : Completable  {
        return Completable.fromAction {
            appPreferences.saveValue(TO_KEY, to)
            relay.accept(current())
        }
    }

    /**
     * Only removes the keys and pushes nothing to the relay; the next fromTo call starts with
     * DEFAULT.
     */
    override fun clear() {
        appPreferences.removeValue(FROM_KEY)
        appPreferences.removeValue(TO_KEY)
    }
}
