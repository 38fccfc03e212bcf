/*
 * Firebase messaging service that, unless push is disabled in PushSettingPersistence, forwards
 * each message's data to FirebaseMessageProcessor with renamed keys; onCreate injects both
 * lateinit fields from the root app scope before super.onCreate, and onMessageReceived depends on
 * that.
 */
package ru.ralvodex.switips.domain.notifications.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.ralvodex.base.domain.core.util.notifications.FirebaseMessageProcessor
import ru.ralvodex.switips.data.storage.persistence.PushSettingPersistence
import toothpick.Toothpick

class SwitipsFirebaseMessagingService : FirebaseMessagingService() {
    lateinit var firebaseMessageProcessor: FirebaseMessageProcessor
    lateinit var pushSettingPersistence: PushSettingPersistence

    override fun onMessageReceived(message: RemoteMessage?) {
        if (!pushSettingPersistence.isPushEnable()) {
            return
        }

        if (message == null) return
        val context = this.applicationContext

        if (message.data != null) {
            val data = message.data!!
            // A payload {"title": "Hi", "body": "Text"} becomes {"subject": "Hi", "alert":
            // "Text"}; an absent key still appears in the map, mapped to null.
            val map = mapOf(
                "subject" to data["title"],
                "alert" to data["body"]
            )
            firebaseMessageProcessor.processMessage(context, map)
        }
    }

    override fun onCreate() {
        val scope = Toothpick.openScope("ROOT_APP_SCOPE")
        Toothpick.inject(this, scope)
        super.onCreate()
    }
}
