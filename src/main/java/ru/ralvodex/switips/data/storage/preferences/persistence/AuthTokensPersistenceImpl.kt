/*
 * Holds auth tokens in memory only, so they do not outlive the process. Whether a session exists
 * is published as a Boolean stream that starts at false.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

import ru.ralvodex.switips.data.storage.entities.AuthTokensSM
import ru.ralvodex.switips.data.storage.persistence.AuthTokensPersistence

class AuthTokensPersistenceImpl : AuthTokensPersistence {
  /**
   * Volatile so that tokens set on one thread are visible to readers on other threads.
   */
  @Volatile
  private var _authTokens: AuthTokensSM? = null

  val haveActiveSessionRelay: Relay<Boolean> = BehaviorRelay.createDefault(false).toSerialized()
  private val haveActiveSessionLive: Observable<Boolean> = this.haveActiveSessionRelay

  override fun getAuthTokens(): AuthTokensSM? {
    return this._authTokens
  }

  override fun getHaveActiveSessionLive(): Observable<Boolean> {
    return this.haveActiveSessionLive
  }

  override fun setAuthTokens(value: AuthTokensSM?) {
    _authTokens = value
    // Emits true for any non-null tokens and false for null, and it emits on every call even when
    // the value is unchanged.
    haveActiveSessionRelay.accept(value != null)
  }

}
