/*
 * Stores each named cache's last refresh time as a string preference under name plus _upd_time and
 * judges staleness by comparing it with the current clock.
 */
package ru.ralvodex.switips.data.storage.util.cache

import ru.ralvodex.switips.data.storage.preferences.AppPreferences

import timber.log.Timber

class PreferenceBasedCacheHelper(private val appPreferences: AppPreferences) : CacheHelper {
    private fun createCacheKey(name: String): String =
        "${name}_upd_time"

    override fun saveLastRefreshTime(name: String, timestamp: Long) {
        appPreferences.saveValue(
            createCacheKey(name),
            timestamp.toString()
        )
    }

    override fun getNeedsRefreshFlag(name: String, obsoleteTimeMinutes: Long): Boolean {
        // A missing or unparsable timestamp becomes 0, far in the past, so the cache reports as
        // expired.
        val millis = appPreferences.getValue(createCacheKey(name))?.toLongOrNull() ?: 0
        val isExpired = isCacheExpired(millis, obsoleteTimeMinutes)
        if (isExpired) {
            Timber.d("cache $name is obsolete")
        } else {
            Timber.d(
                "cache $name is in effect"
            )
        }
        return isExpired
    }

    override fun clearCache(name: String) {
        Timber.d("clearing cache: $name")
        // After removal the next getNeedsRefreshFlag reads 0 and returns true.
        appPreferences.removeValue(createCacheKey(name))
    }
}
