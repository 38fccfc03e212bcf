/*
 * Default number of minutes after which cached data counts as stale.
 */
package ru.ralvodex.switips.data.storage.util.cache

const val CACHE_OBSOLETE_TIME_MINUTES_DEFAULT: Long = 60
