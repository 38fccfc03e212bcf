/*
 * Deprecated declaration of PIN and fingerprint settings: set a PIN through a Completable, watch
 * two usage flags, and clear.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Observable

@Deprecated("")
interface SecurityPersistence {
    fun setPin(pin: String): Completable

    fun isFingerprintUse(): Observable<Boolean>

    fun isPinCodeUse(): Observable<Boolean>

    fun clear()
}
