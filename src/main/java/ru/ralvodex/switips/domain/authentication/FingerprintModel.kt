/*
 * Contract for fingerprint login: enabling and authenticating report progress as streams of
 * FingerprintAuthResult, and the stored fingerprint state can be observed.
 */
package ru.ralvodex.switips.domain.authentication

import io.reactivex.Observable
import ru.ralvodex.base.fingerprint.entity.FingerprintAuthResult
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

interface FingerprintModel {
    fun isFingerprintAvailable(): Boolean
    fun observeFingerprintStoreState(): Observable<FingerprintStoreState>
    fun enableFingerprint(): Observable<FingerprintAuthResult>
    fun disableFingerprint()
    fun authenticateWithStoredPin(): Observable<FingerprintAuthResult>
}
