/*
 * Contract for recording per-name refresh times and deciding whether a named cache is stale.
 */
package ru.ralvodex.switips.data.storage.util.cache

interface CacheHelper {
    fun saveLastRefreshTime(name: String, timestamp: Long): Unit

    fun getNeedsRefreshFlag(name: String, obsoleteTimeMinutes: Long = CACHE_OBSOLETE_TIME_MINUTES_DEFAULT): Boolean

    fun clearCache(name: String)
}
