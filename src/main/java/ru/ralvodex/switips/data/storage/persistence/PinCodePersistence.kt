/*
 * Declares PIN code state as nullable String properties that are read and written directly. The
 * store state is also exposed as an Observable, and one clear covers all of them.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

interface PinCodePersistence {
    var pinCodeStoreState: String?
    val pinCodeStoreStateLive: Observable<String>
    var pinCodeTokenSecret: String?
    var pinCodeTokenSalt: String?
    var md5PinCode: String?
    var pinCodeUpdateState: String?
    var pinCodeAttemptsLeft: String?
    var encryptedPinCode: String?
    fun clear()
}
