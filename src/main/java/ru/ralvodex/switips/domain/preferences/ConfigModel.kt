/*
 * Contract for observing a boolean config flag and triggering a one-shot config load.
 */
package ru.ralvodex.switips.domain.preferences

import io.reactivex.Observable
import io.reactivex.Single

interface ConfigModel {
    fun observeConfig(): Observable<Boolean>
    fun loadConfig(): Single<Boolean>
}
