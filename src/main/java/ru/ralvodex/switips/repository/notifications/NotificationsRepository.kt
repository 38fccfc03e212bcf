package ru.ralvodex.switips.repository.notifications

import io.reactivex.Completable

/**
 * Registers and unregisters this device's push token on the server.
 */
interface NotificationsRepository {
    fun registerPushToken(): Completable
    fun unregisterPushToken(): Completable
}
