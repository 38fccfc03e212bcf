/*
 * Connects the fingerprint hardware wrapper to PIN storage. Enabling encrypts the stored MD5 PIN
 * and saves the ciphertext, and authenticating decrypts that ciphertext. Every availability or
 * usage change is saved to the fingerprint repository, and observeFingerprintStoreState streams it
 * back from there. All three dependencies are cast to their concrete Impl classes, so other
 * implementations fail with ClassCastException. authenticateWithStoredPin needs a successful
 * enableFingerprint first.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.Observable

import ru.ralvodex.base.fingerprint.RxFingerprint
import ru.ralvodex.base.fingerprint.RxFingerprintImpl
import ru.ralvodex.base.fingerprint.entity.FingerprintAuthResult
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState
import ru.ralvodex.switips.repository.authentication.FingerprintRepository
import ru.ralvodex.switips.repository.authentication.FingerprintRepositoryImpl
import ru.ralvodex.switips.repository.authentication.PinCodeRepository
import ru.ralvodex.switips.repository.authentication.PinCodeRepositoryImpl

class FingerprintModelImpl(
    private val rxFingerprint: RxFingerprint,
    private val pinCodeRepository: PinCodeRepository,
    private val fingerprintRepository: FingerprintRepository
) : FingerprintModel {
    override fun isFingerprintAvailable(): Boolean {
        val isFingerprintAvailable = (rxFingerprint as RxFingerprintImpl).isFingerprintAvailable()
        // Only a negative check writes state. A positive one leaves the stored state untouched.
        if (!isFingerprintAvailable) {
            (fingerprintRepository as FingerprintRepositoryImpl)
                .saveFingerprintState(FingerprintStoreState.NotAvialable)
        }
        return isFingerprintAvailable
    }

    override fun observeFingerprintStoreState(): Observable<FingerprintStoreState> {
        return (fingerprintRepository as FingerprintRepositoryImpl)
            .fingerprintStoreStateLive()
    }

    override fun enableFingerprint(): Observable<FingerprintAuthResult> {
        // A missing MD5 PIN falls back to an empty string, which is then passed to encrypt as it
        // is.
        val md5PinCode = (pinCodeRepository as PinCodeRepositoryImpl).pinCodePersistence.md5PinCode ?: ""
        return (rxFingerprint as RxFingerprintImpl)
            .encrypt(md5PinCode)
            .doOnNext {
                // Only an Encrypted result saves the ciphertext and marks the state InUse. Other
                // results pass through without side effects.
                if (it is FingerprintAuthResult.Encrypted) {
                    pinCodeRepository.saveEncryptedPinCode(it.value)
                    (fingerprintRepository as FingerprintRepositoryImpl).saveFingerprintState(FingerprintStoreState.InUse)
                }
            }
    }

    /**
     * Clearing the ciphertext makes any later authenticateWithStoredPin throw until fingerprint is
     * enabled again.
     */
    override fun disableFingerprint() {
        (pinCodeRepository as PinCodeRepositoryImpl).pinCodePersistence.encryptedPinCode = null
        (fingerprintRepository as FingerprintRepositoryImpl)
            .saveFingerprintState(FingerprintStoreState.Disabled)
    }

    override fun authenticateWithStoredPin(): Observable<FingerprintAuthResult> {
        // error() throws IllegalStateException at call time, before any Observable exists, so
        // subscribers never receive it as onError.
        val encryptedPinCode = (pinCodeRepository as PinCodeRepositoryImpl).pinCodePersistence.encryptedPinCode
            ?: error("Encrypted pin code is not found")
        return (rxFingerprint as RxFingerprintImpl)
            .decrypt(encryptedPinCode)
    }
}
