/*
 * Keeps PIN and fingerprint settings in AppPreferences and pushes changes to observers through two
 * PublishRelays. A flag counts as on when its key exists in preferences, whatever value is stored
 * under it. setPin and clear write preferences first and then emit the flag read back from them,
 * so observers see the state on disk. isPinCodeUse and isFingerprintUse begin with the current
 * flag and then pass on each later change.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.data.storage.persistence.SecurityPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.data.storage.util.cache.md5

@Deprecated("")
class SecurityPersistenceImpl(private val preferences: AppPreferences) : SecurityPersistence {

    companion object {
        const val PIN_CODE_MD5_KEY = "pinCodeMd5"
        const val PIN_CODE_USE_KEY = "pinCodeUse"
        const val FINGERPRINT_USE_KEY = "fingerprintUse"
    }


    private val pinCodeUseRelay = PublishRelay.create<Boolean>()
    private val fingerprintUseRelay = PublishRelay.create<Boolean>()


    private fun currentPinCodeUse(): Boolean = preferences.containsKey(PIN_CODE_USE_KEY)
    private fun currentFingerprintUse(): Boolean = preferences.containsKey(FINGERPRINT_USE_KEY)


    override fun setPin(pin: String) = Completable.fromAction {
        preferences.saveValue(PIN_CODE_MD5_KEY, pin.md5())
        preferences.saveValue(PIN_CODE_USE_KEY, "")
        pinCodeUseRelay.accept(currentPinCodeUse())
    }

    override fun isPinCodeUse(): Observable<Boolean> {
        // startWith takes the flag read when this method is called, not when the Observable is
        // subscribed, and a PublishRelay drops any value sent while nobody is subscribed.
        return pinCodeUseRelay.startWith(currentPinCodeUse())
    }

    override fun isFingerprintUse(): Observable<Boolean> {
        return fingerprintUseRelay.startWith(currentFingerprintUse())
    }

    override fun clear() {
        preferences.removeValue(PIN_CODE_USE_KEY)
        preferences.removeValue(PIN_CODE_MD5_KEY)
        preferences.removeValue(FINGERPRINT_USE_KEY)
        fingerprintUseRelay.accept(currentFingerprintUse())
        pinCodeUseRelay.accept(currentPinCodeUse())
    }
}
