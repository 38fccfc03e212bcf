/*
 * Keeps the user's pinned currency codes as one comma-separated string in AppPreferences and
 * pushes changes to subscribers. Each subscriber to pinnedCurrencies first gets the stored list,
 * then every list that updatePinned writes later. updatePinned toggles one currency, saves the
 * result and emits the list read back from preferences. clear deletes the key but emits nothing,
 * so open subscribers keep their last list until the next update.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.switips.data.storage.persistence.PinnedCurrenciesPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.balance.Balance

internal class PinnedCurrenciesPersistenceImpl constructor(
        private val preferences: AppPreferences
) : PinnedCurrenciesPersistence {

    companion object {
        private const val PINNED_KEY = "pinnedCurrencies"
    }

    /**
     * A missing or empty value splits to a single empty string, which the filter drops, giving an
     * empty list.
     */
    private fun current(): List<String> =
            preferences.getValue(PINNED_KEY).orEmpty().split(",").filter { it.isNotEmpty() }

    /**
     * PublishRelay replays nothing, so new subscribers get the current value only through
     * startWith.
     */
    private val pinnedRelay = PublishRelay.create<List<String>>()

    override fun clear() {
        preferences.removeValue(PINNED_KEY)
    }

    override fun pinnedCurrencies(): Observable<List<String>> =
            pinnedRelay.startWith(current())

    override fun updatePinned(userId: String, balance: Balance) {
        val currencies = current()
        // Adds the currency only if it is absent and fewer than two are pinned, and otherwise
        // removes it. With ["USD","EUR"], passing "RUB" falls to the filter branch and leaves the
        // list unchanged.
        val updatedString = if (!currencies.contains(balance.currency) && currencies.size < 2) {
            currencies + balance.currency
        } else {
            currencies.filter { it != balance.currency }
        }.joinToString(separator = ",")
        preferences.saveValue(PINNED_KEY, updatedString)
        // Emits the list read back from preferences rather than the local value.
        pinnedRelay.accept(current())
    }
}
