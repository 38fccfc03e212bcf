/*
 * Keeps the fingerprint store state in one string preference. Assignments go through onChanged
 * into a BehaviorRelay, exposed as fingerprintStoreStateLive, which replays the latest value to
 * each new subscriber.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.ralvodex.base.lib.preferences.AppPreferences
import ru.ralvodex.base.lib.preferences.StringPref
import ru.ralvodex.switips.data.storage.persistence.auth.FingerprintPersistence

const val FINGERPRINT_STORE_STATE_PREF_KEY = "FINGERPRINT_STORE_STATE"

class FingerprintPersistenceImpl(
  preferences: AppPreferences
) : FingerprintPersistence {

  override var fingerprintStoreState by StringPref(
      key = FINGERPRINT_STORE_STATE_PREF_KEY,
      preferences = preferences,
      onChanged = { newValue -> fingerprintStoreStateRelay.accept(newValue ?: "") }
  )

  private lateinit var fingerprintStoreStateRelay: BehaviorRelay<String>

  override val fingerprintStoreStateLive: Observable<String>

  init {
    // The relay is seeded from the stored value. It must exist before the property is first
    // assigned, because onChanged writes into it; null becomes empty text since the relay cannot
    // hold null.
    fingerprintStoreStateRelay = BehaviorRelay.createDefault(
        fingerprintStoreState ?: ""
    )
    fingerprintStoreStateLive = fingerprintStoreStateRelay
  }


  override fun clear() {
    fingerprintStoreState = null
  }
}
