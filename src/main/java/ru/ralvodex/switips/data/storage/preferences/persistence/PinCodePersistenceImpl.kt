/*
 * Holds PIN code state in string preferences, with one key per property. Only pinCodeStoreState
 * publishes changes. It does so through a BehaviorRelay, exposed as pinCodeStoreStateLive, that
 * starts from the stored value and carries null as empty text.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.ralvodex.base.lib.preferences.AppPreferences
import ru.ralvodex.base.lib.preferences.StringPref
import ru.ralvodex.switips.data.storage.persistence.PinCodePersistence

class PinCodePersistenceImpl(
  preferences: AppPreferences
) : PinCodePersistence {

  override var pinCodeStoreState by StringPref(
      key = "PIN_CODE_STORE_STATE",
      preferences = preferences,
      onChanged = { newValue -> pinCodeStoreStateRelay.accept(newValue ?: "")}
  )

  override var pinCodeUpdateState by StringPref(
      key = "PIN_CODE_UPDATE_STATE",
      preferences = preferences,
      onChanged = null
  )

  override var encryptedPinCode by StringPref(
      key = "ENCRYPTED_PIN_CODE",
      preferences = preferences,
      onChanged = null
  )

  override var pinCodeTokenSalt by StringPref(
      key = "PIN_CODE_TOKEN_SALT",
      preferences = preferences,
      onChanged = null
  )

  override var pinCodeTokenSecret by StringPref(
      key = "PIN_CODE_TOKEN_SECRET",
      preferences = preferences,
      onChanged = null
  )

  override var md5PinCode by StringPref(
      key = "MD5_ENCRYPTED_PIN_CODE",
      preferences = preferences,
      onChanged = null
  )

  override var pinCodeAttemptsLeft by StringPref(
      key = "PIN_CODE_ATTEMPTS",
      preferences = preferences,
      onChanged = null
  )

  private lateinit var pinCodeStoreStateRelay: BehaviorRelay<String>

  override val pinCodeStoreStateLive: Observable<String>

  init {
    // The local val lets the lateinit field and the live observable share one relay. The relay
    // must be set before pinCodeStoreState is assigned, because that property's onChanged writes
    // into it.
    val pinCodeStoreStateRelay: BehaviorRelay<String> = BehaviorRelay.createDefault(pinCodeStoreState ?: "")
    this.pinCodeStoreStateRelay = pinCodeStoreStateRelay
    pinCodeStoreStateLive = pinCodeStoreStateRelay
  }

  /**
   * Nulls every stored value except pinCodeUpdateState, which is left as it is. For
   * pinCodeStoreState, the onChanged hook maps null to an empty string for the live stream.
   */
  override fun clear() {
    pinCodeStoreState = null
    encryptedPinCode = null
    pinCodeTokenSalt = null
    pinCodeTokenSecret = null
    pinCodeAttemptsLeft = null
    md5PinCode = null
  }
}
