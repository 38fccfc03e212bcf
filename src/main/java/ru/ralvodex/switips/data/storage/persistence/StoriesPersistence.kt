/*
 * Records which stories have been viewed by id and reports whether one has.
 */
package ru.ralvodex.switips.data.storage.persistence

interface StoriesPersistence {
    fun isViewed(id: String): Boolean
    fun viewedStory(id: String)
}
