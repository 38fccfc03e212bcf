/*
 * Declares storage of the current user id, read once as a nullable value or watched as an
 * Observable, and clearable.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

interface AuthCurrentUserPersistence {
    fun setCurrentUserId(userId: String)
    fun getCurrentUserId(): String?
    fun getCurrentUserIdLive(): Observable<String>
    fun clear()
}
