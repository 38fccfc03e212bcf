package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

interface AuthCurrentUserPersistence {
    /**
     * Accepts null, so the stored id may be absent.
     */
    fun setCurrentUserId(userId: String?)
    fun getCurrentUserId(): String?
    fun getCurrentUserIdLive(): Observable<String?>
    fun clear()
}
