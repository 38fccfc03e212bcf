/*
 * Keeps the logged-in user id in AppPreferences and mirrors it into a BehaviorRelay, so
 * subscribers get the latest id when they subscribe and each later change.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import ru.ralvodex.switips.data.storage.persistence.AuthCurrentUserPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

/**
 * Current user id is either a real user id or the "__guest" placeholder
 * when no user id is stored.
 */
class AuthCurrentUsersPersistenceImpl(private val preferences: AppPreferences) : AuthCurrentUserPersistence {
  /**
   * Serialized so that accept calls from different threads are delivered one at a time.
   */
  private val currentUserRelay = BehaviorRelay.create<String>().toSerialized()

  /**
   * Seeds the relay so the first subscriber receives a value immediately.
   */
  init {
    val currentUserId = getCurrentUserId() ?: "__guest"
    currentUserRelay.accept(currentUserId)
  }

  override fun getCurrentUserIdLive(): Observable<String> {
    return this.currentUserRelay
  }

  /**
   * Reads storage directly and returns null for a guest, unlike the live stream.
   */
  override fun getCurrentUserId(): String? {
    return preferences.getValue(PREF_KEY_CURRENT_USER_ID)
  }

  /**
   * Storage is written before the emission, so a subscriber that calls getCurrentUserId already
   * sees the new id.
   */
  override fun setCurrentUserId(userId: String) {
    preferences.saveValue(PREF_KEY_CURRENT_USER_ID, userId)
    currentUserRelay.accept(userId)
  }

  override fun clear() {
    preferences.removeValue(PREF_KEY_CURRENT_USER_ID)
    currentUserRelay.accept("__guest")
  }

}
