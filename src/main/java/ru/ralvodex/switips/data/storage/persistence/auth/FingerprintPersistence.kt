/*
 * Contract for reading, writing, observing and clearing a fingerprint store state string.
 */
package ru.ralvodex.switips.data.storage.persistence.auth

import io.reactivex.Observable

interface FingerprintPersistence {

    val fingerprintStoreStateLive : Observable<String>

    var fingerprintStoreState : String?

    fun clear()

}
