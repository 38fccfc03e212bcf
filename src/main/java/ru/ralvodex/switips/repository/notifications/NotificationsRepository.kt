/*
 * Registers or unregisters this device's push token with the backend.
 */
package ru.ralvodex.switips.repository.notifications

import io.reactivex.Completable

interface NotificationsRepository {
    fun registerPushToken(): Completable
    fun unregisterPushToken(): Completable
}
