/*
 * Declares the push setting: a synchronous isPushEnable, an Observable checked state, and a
 * Completable update.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Observable

interface PushSettingPersistence {
    fun isPushEnable(): Boolean
    fun isChecked(): Observable<Boolean>
    fun updateChecked(isCheck: Boolean): Completable
}
