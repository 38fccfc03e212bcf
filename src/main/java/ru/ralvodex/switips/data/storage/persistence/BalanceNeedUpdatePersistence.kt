/*
 * Stores a balance-needs-refresh flag and exposes it as an observable stream.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Observable

interface BalanceNeedUpdatePersistence {
    fun rememberNeedBalanceUpdate(toRemember: Boolean)
    fun isNeedBalanceUpdate(): Observable<Boolean>
}
