package ru.ralvodex.switips.repository.pushsetting

import io.reactivex.Completable

/**
 * Repository to work with push notification settings.
 */
interface PushSettingRepository {
    fun updatePushChecked(isPush: Boolean): Completable
}
