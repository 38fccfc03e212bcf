/*
 * Age checks for cache timestamps given in epoch milliseconds.
 */
package ru.ralvodex.switips.data.storage.util.cache

fun isCacheExpired(lastUpdatedAt: Long, obsoleteTimeMinutes: Long = CACHE_OBSOLETE_TIME_MINUTES_DEFAULT): Boolean {
    // Elapsed minutes are truncated: with the default 60, an entry 59.9 minutes old is fresh and
    // one 60 minutes old is expired.
    return (System.currentTimeMillis() - lastUpdatedAt) / (60 * 1000) >= obsoleteTimeMinutes
}

fun isCategoryCacheExpired(lastUpdatedAt: Long, obsoleteTimeMinutes: Long = CACHE_OBSOLETE_TIME_MINUTES_DEFAULT): Boolean {
    // Кэш категорий всегда считается устаревшим
    return true
}
