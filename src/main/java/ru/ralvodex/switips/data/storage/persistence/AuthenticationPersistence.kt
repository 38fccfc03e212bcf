package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

interface AuthenticationPersistence {
    var authToken: String
    var refreshToken: String
    val currentUserId: String?
    val currentUserIdLive: Observable<String?>
    /**
     * The user id changes only here, because currentUserId is read-only.
     */
    fun setCurrentUserId(userId: String?)
    fun clearAuthorizedState()
}
