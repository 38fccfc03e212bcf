/*
 * Declares auth token storage as one nullable AuthTokensSM, plus an Observable of whether a
 * session is active.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

import ru.ralvodex.switips.data.storage.entities.AuthTokensSM

interface AuthTokensPersistence {
    fun getAuthTokens(): AuthTokensSM?
    fun setAuthTokens(value: AuthTokensSM?)
    fun getHaveActiveSessionLive(): Observable<Boolean>
}
