/*
 * Both operations follow the same path. Each reads the push token, stores it through the server
 * config persistence, then sends the value that store emits to the matching backend endpoint.
 */
package ru.ralvodex.switips.repository.notifications

import io.reactivex.Completable
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.PushRegisterNM
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

/**
 * Handles registration and unregistration of push notifications inside our backend
 */
class NotificationsRepositoryImpl(
    val api: SwitipsApi,
    val firebaseTokenPersistence: FirebaseTokenPersistence,
    val serverConfigPersistence: ServerConfigPersistence
) : NotificationsRepository {

    override fun registerPushToken(): Completable {
        return firebaseTokenPersistence.singleToken
            .flatMap {
                // singleOrError requires exactly one emission; none or several fail the chain
                // before any request is made.
                serverConfigPersistence.setPushDeviceToken(it).singleOrError()
            }.flatMapCompletable { token ->
                api.registerPush(PushRegisterNM(token))
            }
    }

    /**
     * Unregistering also writes the token to the server config before calling the API.
     */
    override fun unregisterPushToken(): Completable {
        return firebaseTokenPersistence.singleToken
            .flatMap {
                serverConfigPersistence.setPushDeviceToken(it).singleOrError()
            }.flatMapCompletable { token ->
                api.unregisterPush(PushRegisterNM(token))
            }
    }
}
