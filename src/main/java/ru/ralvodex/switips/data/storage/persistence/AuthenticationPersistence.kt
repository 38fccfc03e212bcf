/*
 * Declares separate storage for the auth token, the refresh token and the current user id, with
 * one call that clears the authorized state.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

interface AuthenticationPersistence {
    fun getAuthToken(): String?
    fun setAuthToken(token: String)
    fun getRefreshToken(): String?
    fun setRefreshToken(token: String)
    fun getCurrentUserId(): String?
    fun getCurrentUserIdLive(): Observable<String>
    fun setCurrentUserId(userId: String)
    fun clearAuthorizedState()
}
