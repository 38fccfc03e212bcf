/*
 * Keeps the push-notification switch as "TRUE"/"FALSE" in AppPreferences. isChecked streams the
 * stored state, then each value pushed by updateChecked, and isPushEnable reads it once.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.data.storage.persistence.PushSettingPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

internal class PushSettingPersistenceImpl constructor(private val preferences: AppPreferences) : PushSettingPersistence {

    /**
     * Only the exact string "TRUE" counts as enabled. A missing key or any other text gives false.
     */
    private fun current(): Boolean = preferences.getValue(PUSH_SETTING_KEY) == "TRUE"

    private val checkedRelay = PublishRelay.create<Boolean>()

    override fun isChecked(): Observable<Boolean> = checkedRelay.startWith(current())

    override fun isPushEnable(): Boolean = current()

    /**
     * Deferred until subscription, so the value is neither saved nor emitted unless the
     * Completable is subscribed.
     */
    override fun updateChecked(isCheck: Boolean): Completable =
            Completable.fromCallable {
                preferences.saveValue(PUSH_SETTING_KEY, if (isCheck) "TRUE" else "FALSE")
                checkedRelay.accept(isCheck)
            }
}
