package ru.ralvodex.switips.data.storage.persistence.auth

import io.reactivex.Observable

interface FingerprintPersistence {

    /**
     * The live variant emits the stored state as it changes; getFingerprintStoreState reads it
     * once.
     */
    fun getFingerprintStoreStateLive() : Observable<String>

    fun getFingerprintStoreState() : String

    fun setFingerprintStoreState(value: String)

    fun clear()

}
