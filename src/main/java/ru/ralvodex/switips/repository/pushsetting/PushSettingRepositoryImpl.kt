/*
 * Chains two Completables: the switch state is persisted first, and only after that completes is
 * the token registration or unregistration subscribed. If the write fails, the token step never
 * runs and the error reaches the subscriber.
 */
package ru.ralvodex.switips.repository.pushsetting

import io.reactivex.Completable

import ru.ralvodex.switips.data.storage.persistence.PushSettingPersistence
import ru.ralvodex.switips.repository.notifications.NotificationsRepository

class PushSettingRepositoryImpl(
        val persistence: PushSettingPersistence,
        private val notificationsRepository: NotificationsRepository
) : PushSettingRepository {

        // Stores the switch, then registers or unregisters the push token to match it.
        override fun updatePushChecked(isPush: Boolean): Completable =
                persistence.updateChecked(isPush).andThen(
                        if (isPush) notificationsRepository.registerPushToken() else notificationsRepository.unregisterPushToken())
}
