package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

import ru.ralvodex.switips.data.storage.entities.AuthTokensSM

interface AuthTokensPersistence {
    /**
     * Read and replaced as one value; there is no setter for a single token.
     */
    var authTokens: AuthTokensSM
    val haveActiveSessionLive: Observable<Boolean>
}
