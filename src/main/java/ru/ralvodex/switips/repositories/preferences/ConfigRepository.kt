/*
 * Declares refreshing the stored server URLs and a stream signalling that an app restart is
 * needed.
 */
package ru.ralvodex.switips.repositories.preferences

import io.reactivex.Observable
import io.reactivex.Single

interface ConfigRepository {

    fun updateBaseUrl(): Single<Boolean>

    fun observeShowNeedRestartApp(): Observable<Boolean>

}
